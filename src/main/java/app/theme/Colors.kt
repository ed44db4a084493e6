/*
 * Defines the light palette as a singleton of Compose Color tokens, with the same field names in
 * the same order as DarkColors. Several inverse tokens here hold the value that the dark palette
 * uses for the matching non-inverse token, and the reverse also holds.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object LightColors {
    val background = Color(4294769916L)
    val backgroundSecondary = Color(4294308849L)
    val backgroundInverse = Color(4279900697L)
    val surface = Color(4294967295L)
    val surfaceSecondary = Color(4294308849L)
    val surfaceTertiary = Color(4293914090L)
    val surfaceDark = Color(4280690214L)
    /**
     * surfaceDark, surfaceInverse, surfaceInverseSecondary and textPrimary share one literal.
     */
    val surfaceInverse = Color(4280690214L)
    val surfaceInverseSecondary = Color(4280690214L)
    val borderSubtle = Color(4293914090L)
    val divider = Color(4294308849L)
    val borderDefault = Color(4292598231L)
    val borderStrong = Color(4283913813L)
    val borderMuted = Color(4288584858L)
    /**
     * Overlays and shadows are built from Int values; every other token is built from a Long.
     */
    val overlay = Color(335544320)
    /**
     * overlay and overlayInverse hold the two values that DarkColors assigns the other way round.
     */
    val overlayInverse = Color(872415231)
    /**
     * brand, contentBrand and textBrand share one literal here, and DarkColors uses the same
     * literal for brand.
     */
    val brand = Color(4294141957L)
    val textPrimary = Color(4280690214L)
    val textInverseMuted = Color(4294308849L)
    val textInverse = Color(4294967295L)
    val textOnBrand = Color(4294967295L)
    val textDisabled = Color(4286150774L)
    val scrim = Color(2348810240L)
    /**
     * negative, iconNegative and textNegative share one literal, while DarkColors gives its icon
     * and text negatives a value separate from negative.
     */
    val negative = Color(4292150565L)
    val warning = Color(4294361667L)
    val positive = Color(4278286905L)
    /**
     * informative and iconInformative share the literal that DarkColors uses for
     * informativeInverse; informativeInverse here equals dark informative, and positive and
     * positiveInverse cross over the same way.
     */
    val informative = Color(4279394250L)
    val neutralSubtle = Color(4293914090L)
    val negativeSubtle = Color(4294961642L)
    val warningSubtle = Color(4294965727L)
    val positiveSubtle = Color(4293262063L)
    val informativeSubtle = Color(4293654266L)
    val informativeInverse = Color(4286230006L)
    val positiveInverse = Color(4280467301L)
    val orange = Color(4294934528L)
    val orangeSubtle = Color(4294961876L)
    val teal = Color(4290894558L)
    val tealSubtle = Color(4293391606L)
    val pink = Color(4294092464L)
    val pinkSubtle = Color(4294961131L)
    val yellow = Color(4294361667L)
    val yellowSubtle = Color(4294965726L)
    val purple = Color(4284169563L)
    val purpleSubtle = Color(4293383911L)
    val coral = Color(4294401576L)
    val coralSubtle = Color(4294955967L)
    val contentPrimary = Color(4280561200L)
    val contentSecondary = Color(4282141775L)
    val contentBrand = Color(4294141957L)
    val contentOnBrand = Color(4294967295L)
    val contentInverse = Color(4294967295L)
    val iconPrimary = Color(4280561200L)
    val iconSecondary = Color(4281351487L)
    val iconTertiary = Color(4284313716L)
    val iconOnSurface = Color(4280561200L)
    val iconDark = Color(4280561200L)
    val iconNegative = Color(4292150565L)
    val iconLight = Color(4294967295L)
    val iconOnWarning = Color(4280561200L)
    val iconInverse = Color(4294967295L)
    val iconOnNeutral = Color(4280561200L)
    val iconInformative = Color(4279394250L)
    val iconOnBrand = Color(4294967295L)
    val iconOnInverse = Color(4294967295L)
    /**
     * linkVisited and linkVisitedInverse are swapped relative to DarkColors.
     */
    val linkVisited = Color(4286578816L)
    val linkVisitedInverse = Color(4291136249L)
    val textNegative = Color(4292150565L)
    val textPositive = Color(4278286905L)
    val textPlaceholder = Color(4287404443L)
    val textBrand = Color(4294141957L)
    /**
     * Each shadow size has equal ambient and key values, and the values rise from Xs to Lg;
     * DarkColors pairs them crosswise.
     */
    val shadowXsAmbient = Color(167772160)
    val shadowXsKey = Color(167772160)
    val shadowSmAmbient = Color(335544320)
    val shadowSmKey = Color(335544320)
    val shadowMdAmbient = Color(503316480)
    val shadowMdKey = Color(503316480)
    val shadowLgAmbient = Color(855638016)
    val shadowLgKey = Color(855638016)
    val canvas = Color(4294967295L)
    val link = Color(4278799788L)
    val fillSecondary = Color(4293914090L)
    val fillInverse = Color(4282071609L)
    val fillTertiary = Color(4294308849L)
    val fillHover = Color(4293914090L)
    val fillPrimary = Color(4294967295L)
}
