package app.theme

import s1.u_2

/**
 * DarkColors declares the same names in the same order; keep the two in step. Several tokens share
 * one value here: surfaceDark, surfaceInverse, surfaceInverseSecondary and textPrimary are equal;
 * so are yellow and warning; so are brand, contentBrand and textBrand.
 */
object LightColors {
    val background = u_2.c(4294769916L)
    val backgroundSecondary = u_2.c(4294308849L)
    val backgroundInverse = u_2.c(4279900697L)
    val surface = u_2.c(4294967295L)
    val surfaceSecondary = u_2.c(4294308849L)
    val surfaceTertiary = u_2.c(4293914090L)
    val surfaceDark = u_2.c(4280690214L)
    val surfaceInverse = u_2.c(4280690214L)
    val surfaceInverseSecondary = u_2.c(4280690214L)
    val borderSubtle = u_2.c(4293914090L)
    val divider = u_2.c(4294308849L)
    val borderDefault = u_2.c(4292598231L)
    val borderStrong = u_2.c(4283913813L)
    val borderMuted = u_2.c(4288584858L)
    /**
     * Overlays and shadows go through u_2.b with Int values; every other token goes through u_2.c
     * with a Long.
     */
    val overlay = u_2.b(335544320)
    val overlayInverse = u_2.b(872415231)
    val brand = u_2.c(4294141957L)
    val textPrimary = u_2.c(4280690214L)
    val textInverseMuted = u_2.c(4294308849L)
    val textInverse = u_2.c(4294967295L)
    val textOnBrand = u_2.c(4294967295L)
    val textDisabled = u_2.c(4286150774L)
    /**
     * scrim has the same value in LightColors and DarkColors.
     */
    val scrim = u_2.c(2348810240L)
    val negative = u_2.c(4292150565L)
    val warning = u_2.c(4294361667L)
    val positive = u_2.c(4278286905L)
    val informative = u_2.c(4279394250L)
    val neutralSubtle = u_2.c(4293914090L)
    val negativeSubtle = u_2.c(4294961642L)
    val warningSubtle = u_2.c(4294965727L)
    val positiveSubtle = u_2.c(4293262063L)
    val informativeSubtle = u_2.c(4293654266L)
    val informativeInverse = u_2.c(4286230006L)
    val positiveInverse = u_2.c(4280467301L)
    val orange = u_2.c(4294934528L)
    val orangeSubtle = u_2.c(4294961876L)
    val teal = u_2.c(4290894558L)
    val tealSubtle = u_2.c(4293391606L)
    val pink = u_2.c(4294092464L)
    val pinkSubtle = u_2.c(4294961131L)
    val yellow = u_2.c(4294361667L)
    val yellowSubtle = u_2.c(4294965726L)
    val purple = u_2.c(4284169563L)
    val purpleSubtle = u_2.c(4293383911L)
    val coral = u_2.c(4294401576L)
    val coralSubtle = u_2.c(4294955967L)
    val contentPrimary = u_2.c(4280561200L)
    val contentSecondary = u_2.c(4282141775L)
    val contentBrand = u_2.c(4294141957L)
    val contentOnBrand = u_2.c(4294967295L)
    val contentInverse = u_2.c(4294967295L)
    val iconPrimary = u_2.c(4280561200L)
    val iconSecondary = u_2.c(4281351487L)
    val iconTertiary = u_2.c(4284313716L)
    val iconOnSurface = u_2.c(4280561200L)
    val iconDark = u_2.c(4280561200L)
    /**
     * iconNegative, negative and textNegative are equal here, but not in DarkColors.
     */
    val iconNegative = u_2.c(4292150565L)
    val iconLight = u_2.c(4294967295L)
    val iconOnWarning = u_2.c(4280561200L)
    val iconInverse = u_2.c(4294967295L)
    val iconOnNeutral = u_2.c(4280561200L)
    val iconInformative = u_2.c(4279394250L)
    val iconOnBrand = u_2.c(4294967295L)
    val iconOnInverse = u_2.c(4294967295L)
    val linkVisited = u_2.c(4286578816L)
    val linkVisitedInverse = u_2.c(4291136249L)
    val textNegative = u_2.c(4292150565L)
    val textPositive = u_2.c(4278286905L)
    val textPlaceholder = u_2.c(4287404443L)
    val textBrand = u_2.c(4294141957L)
    /**
     * Each shadow level uses one value for both ambient and key.
     */
    val shadowXsAmbient = u_2.b(167772160)
    val shadowXsKey = u_2.b(167772160)
    val shadowSmAmbient = u_2.b(335544320)
    val shadowSmKey = u_2.b(335544320)
    val shadowMdAmbient = u_2.b(503316480)
    val shadowMdKey = u_2.b(503316480)
    val shadowLgAmbient = u_2.b(855638016)
    val shadowLgKey = u_2.b(855638016)
    val canvas = u_2.c(4294967295L)
    val link = u_2.c(4278799788L)
    val fillSecondary = u_2.c(4293914090L)
    val fillInverse = u_2.c(4282071609L)
    val fillTertiary = u_2.c(4294308849L)
    val fillHover = u_2.c(4293914090L)
    val fillPrimary = u_2.c(4294967295L)
}
