/*
 * Resolves each colour role by calling pick, which returns the dark token when the instance was
 * built with dark set to true and the light token otherwise. Nothing is cached and dark cannot
 * change, so a theme switch needs a new AppColors.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.theme.DarkColors
import app.theme.LightColors

/**
 * The colour roles that the app's components read from AppTheme.LocalColors, each taken from the
 * LightColors or DarkColors token of the same meaning. For buttons, buttonX is the container and
 * buttonOnX the content drawn on it.
 */
class AppColors(private val dark: Boolean) {
    /**
     * Inside pick the parameter dark shadows the field, so this.dark is needed to read the theme
     * flag; without it the condition would be a Color.
     */
    private fun pick(light: Color, dark: Color) = if (this.dark) dark else light

    fun buttonPrimary() = pick(LightColors.brand, DarkColors.brand)
    fun buttonOnPrimary() = pick(LightColors.textOnBrand, DarkColors.textOnBrand)
    /**
     * The alternative primary uses the orange token, and its content uses contentOnBrand rather
     * than textOnBrand.
     */
    fun buttonPrimaryAlt() = pick(LightColors.orange, DarkColors.orange)
    fun buttonOnPrimaryAlt() = pick(LightColors.contentOnBrand, DarkColors.contentOnBrand)
    /**
     * Secondary buttons invert the theme: the inverse surface with inverse text.
     */
    fun buttonSecondary() = pick(LightColors.surfaceInverse, DarkColors.surfaceInverse)
    fun buttonOnSecondary() = pick(LightColors.textInverse, DarkColors.textInverse)
    /**
     * Outline buttons fill with the plain surface token, the same one surface() returns.
     */
    fun buttonOutline() = pick(LightColors.surface, DarkColors.surface)
    fun buttonOnOutline() = pick(LightColors.textPrimary, DarkColors.textPrimary)
    fun buttonDestructive() = pick(LightColors.negative, DarkColors.negative)
    /**
     * Only the ghost content colour exists for destructive buttons; it is the negative text token,
     * not the fill.
     */
    fun buttonOnDestructiveGhost() = pick(LightColors.textNegative, DarkColors.textNegative)
    fun buttonDisabled() = pick(LightColors.fillSecondary, DarkColors.fillSecondary)
    fun buttonOnDisabled() = pick(LightColors.textDisabled, DarkColors.textDisabled)
    /**
     * The same brand token as buttonPrimary and primary.
     */
    fun progressIndicator() = pick(LightColors.brand, DarkColors.brand)

    fun background() = pick(LightColors.background, DarkColors.background)
    fun surface() = pick(LightColors.surface, DarkColors.surface)
    fun content() = pick(LightColors.contentPrimary, DarkColors.contentPrimary)
    fun text() = pick(LightColors.textPrimary, DarkColors.textPrimary)
    /**
     * Secondary text reads a content token, not a text token.
     */
    fun textSecondary() = pick(LightColors.contentSecondary, DarkColors.contentSecondary)
    fun iconTint() = pick(LightColors.iconPrimary, DarkColors.iconPrimary)
    fun iconSecondary() = pick(LightColors.iconSecondary, DarkColors.iconSecondary)
    /**
     * The same token as buttonDestructive.
     */
    fun error() = pick(LightColors.negative, DarkColors.negative)
    fun warningBackground() = pick(LightColors.warningSubtle, DarkColors.warningSubtle)

    val primary get() = pick(LightColors.brand, DarkColors.brand)
    val divider get() = pick(LightColors.divider, DarkColors.divider)
    val borders get() = pick(LightColors.borderDefault, DarkColors.borderDefault)
    val textAccent get() = pick(LightColors.textBrand, DarkColors.textBrand)
    /**
     * Property form of textSecondary(); Kotlin lets a property and a function share a name.
     */
    val textSecondary get() = textSecondary()
}
