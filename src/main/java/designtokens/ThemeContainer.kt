/*
 * Wraps Compose content in app theming. ThemedContent first provides a default Dimensions through
 * LocalDimensions, then applies MaterialTheme with ThemeColors and typography. Content instead
 * hands its content to AppTheme.DarkAwareTheme.
 */
package designtokens

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.theme.AppTheme

object ThemeContainer {

    /**
     * Built once, when the object is first used; colors not passed keep the darkColors defaults.
     */
    val ThemeColors =
        darkColors(
            primary = ColorPalette.Primary,
            secondary = ColorPalette.OnPrimary,
            surface = ColorPalette.Secondary
        )

    @Composable
    fun ThemedContent(
        darkTheme: Boolean = isSystemInDarkTheme(),
        content: @Composable () -> Unit,
    ) {
        // The provider wraps MaterialTheme, so the content sees both the dimensions and the theme.
        CompositionLocalProvider(
            LocalDimensions provides Dimensions()
        ) {
            MaterialTheme(
                colors = ThemeColors,
                typography = typography,
                content = content
            )
        }
    }

    @Composable
    fun Content(content: @Composable () -> Unit) {
        AppTheme.DarkAwareTheme(false, content)
    }
}
