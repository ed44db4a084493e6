@file:Suppress("DEPRECATION_ERROR")

package app.button

import androidx.compose.material.ripple.RippleAlpha as g_2
import androidx.compose.material.ripple.RippleTheme as q_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import androidx.compose.material.LocalContentColor

object ButtonRippleTheme : q_2 {

    /**
     * Reads LocalContentColor, so the result follows whatever that provides rather than a fixed
     * color.
     */
    @Composable
    override fun defaultColor(): Color {
        val contentColor = LocalContentColor.current;
        return contentColor;
    }

    @Composable
    override fun rippleAlpha(): g_2 {
        // All four values are 0.4f, whatever the composer provides.
        val alpha = g_2(0.4f, 0.4f, 0.4f, 0.4f);
        return alpha;
    }
}
