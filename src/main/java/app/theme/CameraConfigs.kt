/*
 * Groups Compose Material theme values: a dark color set, a light color set, a typography map and
 * a shape set. Each color set reuses its palette's primary for all four primary and secondary
 * slots, and its onPrimary for onSecondary.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.lightColors

object CameraConfigs {
    /**
     * Built with the Colors constructor and isLight false, so it is a dark scheme; onSurface
     * reuses onBackground.
     */
    val previewConfig = Colors(
        primary = DarkPalette.primary, primaryVariant = DarkPalette.primary, secondary = DarkPalette.primary,
        secondaryVariant = DarkPalette.primary, background = DarkPalette.background, surface = DarkPalette.surface,
        error = DarkPalette.error, onPrimary = DarkPalette.onPrimary, onSecondary = DarkPalette.onPrimary,
        onBackground = DarkPalette.onBackground, onSurface = DarkPalette.onBackground, onError = DarkPalette.onError,
        isLight = false
    )

    val analysisConfig = lightColors(
        primary = LightPalette.primary, primaryVariant = LightPalette.primary, secondary = LightPalette.primary,
        secondaryVariant = LightPalette.primary, background = LightPalette.background, surface = LightPalette.surface,
        error = LightPalette.error, onPrimary = LightPalette.onPrimary, onSecondary = LightPalette.onPrimary,
        onBackground = LightPalette.onBackground, onSurface = LightPalette.onBackground, onError = LightPalette.onError
    )

    /**
     * The Material typography slots take differently named AppTypography styles; h1 takes
     * titleLarge and body2 takes captionRegular, for example.
     */
    val useCaseConfig = Typography(
        h1 = AppTypography.titleLarge,
        h2 = AppTypography.headlineMedium,
        h3 = AppTypography.headlineLarge,
        h4 = AppTypography.displayMedium,
        h5 = AppTypography.displayLarge,
        subtitle1 = AppTypography.labelLarge,
        subtitle2 = AppTypography.bodyLarge,
        body1 = AppTypography.titleMedium,
        body2 = AppTypography.captionRegular,
        button = AppTypography.captionStrong,
        caption = AppTypography.labelMedium
    )

    /**
     * The positional arguments fill small, medium and large in that order, so large shapes get
     * Radii.none.
     */
    val selectorConfig = Shapes(Radii.small, Radii.medium, Radii.none)
}
