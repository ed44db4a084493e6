@file:Suppress("DEPRECATION_ERROR")

package app.button

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import androidx.compose.material.LocalContentColor

object ButtonRippleTheme : RippleTheme {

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
    override fun rippleAlpha(): RippleAlpha {
        // All four values are 0.4f, whatever the composer provides.
        val alpha = RippleAlpha(0.4f, 0.4f, 0.4f, 0.4f);
        return alpha;
    }
}
