/*
 * Defines the dark palette as a singleton of Compose Color tokens, each fixed at first access and
 * read by name. Its field names match those of LightColors one for one, and several tokens reuse
 * the same literal, so they are equal colors.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object DarkColors {
    val background = Color(4279900697L)
    val backgroundSecondary = Color(4282071609L)
    val backgroundInverse = Color(4294967295L)
    /**
     * surface, surfaceDark, textInverse and fillPrimary share one literal; LightColors gives
     * surfaceDark the same value, so surfaceDark is equal in both palettes.
     */
    val surface = Color(4280690214L)
    val surfaceSecondary = Color(4282071609L)
    val surfaceTertiary = Color(4283913813L)
    val surfaceDark = Color(4280690214L)
    val surfaceInverse = Color(4294967295L)
    val surfaceInverseSecondary = Color(4283913813L)
    val borderSubtle = Color(4283913813L)
    val divider = Color(4282992711L)
    val borderDefault = Color(4286150774L)
    val borderStrong = Color(4293914090L)
    val borderMuted = Color(4292598231L)
    /**
     * Overlay values fit in an Int and use Color(Int), which reads the same 32 bits as
     * Color(Long). overlay and overlayInverse are swapped relative to LightColors.
     */
    val overlay = Color(872415231)
    val overlayInverse = Color(335544320)
    val brand = Color(4294141957L)
    val textPrimary = Color(4294967295L)
    val textInverseMuted = Color(4282992711L)
    val textInverse = Color(4280690214L)
    val textOnBrand = Color(4294967295L)
    val textDisabled = Color(4288584858L)
    /**
     * scrim is above Int.MAX_VALUE, so it is written as a Long; both palettes use the same
     * literal.
     */
    val scrim = Color(2348810240L)
    val negative = Color(4292150565L)
    val warning = Color(4294361667L)
    val positive = Color(4280467301L)
    val informative = Color(4286230006L)
    val neutralSubtle = Color(4279900697L)
    val negativeSubtle = Color(4282981924L)
    val warningSubtle = Color(4282861104L)
    val positiveSubtle = Color(4280762163L)
    val informativeSubtle = Color(4278727491L)
    val informativeInverse = Color(4279394250L)
    val positiveInverse = Color(4278286905L)
    /**
     * orange, contentBrand and textBrand share one literal, while brand holds another; LightColors
     * gives contentBrand and textBrand the brand value instead.
     */
    val orange = Color(4294934528L)
    val orangeSubtle = Color(4282462239L)
    val teal = Color(4290894558L)
    val tealSubtle = Color(4280631363L)
    val pink = Color(4294092464L)
    val pinkSubtle = Color(4284624181L)
    val yellow = Color(4294361667L)
    val yellowSubtle = Color(4285813504L)
    val purple = Color(4284169563L)
    val purpleSubtle = Color(4282722372L)
    val coral = Color(4294401576L)
    val coralSubtle = Color(4284623640L)
    val contentPrimary = Color(4294967295L)
    val contentSecondary = Color(4292336090L)
    val contentBrand = Color(4294934528L)
    val contentOnBrand = Color(4294967295L)
    val contentInverse = Color(4280561200L)
    val iconPrimary = Color(4294967295L)
    val iconSecondary = Color(4294967295L)
    val iconTertiary = Color(4290231742L)
    val iconOnSurface = Color(4294967295L)
    val iconDark = Color(4280561200L)
    val iconNegative = Color(4293678444L)
    val iconLight = Color(4294967295L)
    val iconOnWarning = Color(4280561200L)
    val iconInverse = Color(4280561200L)
    val iconOnNeutral = Color(4294967295L)
    val iconInformative = Color(4286230006L)
    val iconOnBrand = Color(4294967295L)
    val iconOnInverse = Color(4280561200L)
    val linkVisited = Color(4291136249L)
    val linkVisitedInverse = Color(4286578816L)
    val textNegative = Color(4293678444L)
    val textPositive = Color(4280467301L)
    val textPlaceholder = Color(4287404443L)
    val textBrand = Color(4294934528L)
    /**
     * Ambient and key values cross over: Xs ambient equals Sm key and Xs key equals Sm ambient,
     * and Md and Lg pair the same way.
     */
    val shadowXsAmbient = Color(335544320)
    val shadowXsKey = Color(167772160)
    val shadowSmAmbient = Color(167772160)
    val shadowSmKey = Color(335544320)
    val shadowMdAmbient = Color(855638016)
    val shadowMdKey = Color(503316480)
    val shadowLgAmbient = Color(503316480)
    val shadowLgKey = Color(855638016)
    val canvas = Color(4278190080L)
    val link = Color(4286230006L)
    val fillSecondary = Color(4282071609L)
    val fillInverse = Color(4293914090L)
    val fillTertiary = Color(4282071609L)
    val fillHover = Color(4283913813L)
    val fillPrimary = Color(4280690214L)
}
