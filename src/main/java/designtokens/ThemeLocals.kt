package designtokens

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.AppTheme

/** The brand typography that the text-style getters read; ThemeContainer's MaterialTheme uses the same. */
val LocalTypography = staticCompositionLocalOf { typography }

/** The spacing scale; ThemeContainer provides the defaults. */
val LocalDimensions = staticCompositionLocalOf { Dimensions() }

/** The spacing scale of the current theme. */
val MaterialTheme.spacing: Dimensions
    @Composable @ReadOnlyComposable get() = LocalDimensions.current

/** The same spacing scale, read through the app's own theme. */
val AppTheme.spacing: Dimensions
    @Composable @ReadOnlyComposable get() = LocalDimensions.current

@Composable
fun getTitleTextStyle(
    color: Color = ColorPalette.Background,
): TextStyle {
    return LocalTypography.current
        .h6
        .copy(
            color = color
        )
}

/** Text colour of the text-only buttons: TextButton's default content colour, the theme's primary. */
val ColorPalette.textButton: Color
    get() = Primary
