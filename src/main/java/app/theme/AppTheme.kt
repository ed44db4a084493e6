package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import theme.AppColors

/** The app's colour roles for the current light or dark scheme. */
val LocalColors = staticCompositionLocalOf { AppColors(false) }

/** The app's type styles. */
val LocalAppTypography = staticCompositionLocalOf { AppTypography }

/** The Material colour slots of the dark scheme, as CameraConfigs reads them. */
object DarkPalette {
    val primary = DarkColors.brand
    val background = DarkColors.background
    val surface = DarkColors.surface
    val error = DarkColors.negative
    val onPrimary = DarkColors.textOnBrand
    val onBackground = DarkColors.textPrimary
    val onError = DarkColors.textOnBrand
}

/** The Material colour slots of the light scheme, as CameraConfigs reads them. */
object LightPalette {
    val primary = LightColors.brand
    val background = LightColors.background
    val surface = LightColors.surface
    val error = LightColors.negative
    val onPrimary = LightColors.textOnBrand
    val onBackground = LightColors.textPrimary
    val onError = LightColors.textOnBrand
}

/** The app's design system: colours, type styles and radii, and the theme that provides them. */
object AppTheme {
    val LocalColors = app.theme.LocalColors
    val LocalTypography = LocalAppTypography
    val radii = Radii

    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalColors.current
    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current

    /** Provides the light or dark scheme with the matching Material colours, type and shapes. */
    @Composable
    fun DarkAwareTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalColors provides AppColors(darkTheme), LocalTypography provides AppTypography) {
            MaterialTheme(
                colors = if (darkTheme) CameraConfigs.previewConfig else CameraConfigs.analysisConfig,
                typography = CameraConfigs.useCaseConfig,
                shapes = CameraConfigs.selectorConfig,
                content = content
            )
        }
    }
}
