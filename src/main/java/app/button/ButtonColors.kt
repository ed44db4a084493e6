/*
 * Supplies Material button colors from four fixed values. Each composable getter picks the enabled
 * or disabled color and wraps it with rememberUpdatedState, so the returned State object stays the
 * same across recompositions while its value follows the latest pick. Equality and hashing cover
 * all four colors.
 */
package app.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.material.ButtonColors as j0

/**
 * Holds four colors. contentColor picks the second pair and backgroundColor the first, each
 * choosing the enabled or disabled value before passing it to rememberUpdatedState.
 */
class ButtonColors(val contentEnabled: Color, val containerEnabled: Color, val contentDisabled: Color, val containerDisabled: Color) : j0 {

    @Composable
    override fun contentColor(enabled: Boolean): State<Color> {
        // The result comes from the container fields, which ButtonDefaults fills with the theme's
        // buttonOn* colors, so those colors end up as the content color.
        val animatedContainerColor = rememberUpdatedState(
            if (enabled) this.containerEnabled else (
                this.containerDisabled
            )
        );
        return animatedContainerColor;
    }

    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> {
        // This reads the content fields, which ButtonDefaults fills with fill colors such as
        // buttonPrimary, so those become the background.
        val animatedContentColor = rememberUpdatedState(
            if (enabled) this.contentEnabled else (
                this.contentDisabled
            )
        );
        return animatedContentColor;
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        } else if (other != null && this::class.java == other::class.java) {
            val colors = other as ButtonColors;

            return this.contentEnabled == colors.contentEnabled && (
                this.containerEnabled ==
                colors.containerEnabled
            ) && (
                this.contentDisabled ==
                colors.contentDisabled
            ) && (
                this.containerDisabled ==
                colors.containerDisabled
            );
        } else {
            return false;
        }
    }

    override fun hashCode(): Int {
        // This combines the same four fields as equals, in the same order, so equal instances hash
        // alike.
        return ((this.contentEnabled.hashCode() * 31 + this.containerEnabled.hashCode()) * 31 + this.contentDisabled.hashCode()) * 31 + (
            this.containerDisabled.hashCode()
        );
    }
}
