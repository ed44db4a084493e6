package app.theme

import s1.u_2

/**
 * Mirrors LightColors name for name and in the same order; a token added to one belongs in the
 * other.
 */
object DarkColors {
    val background = u_2.c(4279900697L)
    val backgroundSecondary = u_2.c(4282071609L)
    val backgroundInverse = u_2.c(4294967295L)
    val surface = u_2.c(4280690214L)
    val surfaceSecondary = u_2.c(4282071609L)
    val surfaceTertiary = u_2.c(4283913813L)
    val surfaceDark = u_2.c(4280690214L)
    val surfaceInverse = u_2.c(4294967295L)
    val surfaceInverseSecondary = u_2.c(4283913813L)
    val borderSubtle = u_2.c(4283913813L)
    val divider = u_2.c(4282992711L)
    val borderDefault = u_2.c(4286150774L)
    val borderStrong = u_2.c(4293914090L)
    val borderMuted = u_2.c(4292598231L)
    /**
     * overlay and overlayInverse swap LightColors' values; so do the positive, informative and
     * linkVisited pairs.
     */
    val overlay = u_2.b(872415231)
    val overlayInverse = u_2.b(335544320)
    val brand = u_2.c(4294141957L)
    val textPrimary = u_2.c(4294967295L)
    val textInverseMuted = u_2.c(4282992711L)
    val textInverse = u_2.c(4280690214L)
    val textOnBrand = u_2.c(4294967295L)
    val textDisabled = u_2.c(4288584858L)
    val scrim = u_2.c(2348810240L)
    val negative = u_2.c(4292150565L)
    val warning = u_2.c(4294361667L)
    val positive = u_2.c(4280467301L)
    val informative = u_2.c(4286230006L)
    val neutralSubtle = u_2.c(4279900697L)
    val negativeSubtle = u_2.c(4282981924L)
    val warningSubtle = u_2.c(4282861104L)
    val positiveSubtle = u_2.c(4280762163L)
    val informativeSubtle = u_2.c(4278727491L)
    val informativeInverse = u_2.c(4279394250L)
    val positiveInverse = u_2.c(4278286905L)
    val orange = u_2.c(4294934528L)
    val orangeSubtle = u_2.c(4282462239L)
    val teal = u_2.c(4290894558L)
    val tealSubtle = u_2.c(4280631363L)
    val pink = u_2.c(4294092464L)
    val pinkSubtle = u_2.c(4284624181L)
    val yellow = u_2.c(4294361667L)
    val yellowSubtle = u_2.c(4285813504L)
    val purple = u_2.c(4284169563L)
    val purpleSubtle = u_2.c(4282722372L)
    val coral = u_2.c(4294401576L)
    val coralSubtle = u_2.c(4284623640L)
    val contentPrimary = u_2.c(4294967295L)
    val contentSecondary = u_2.c(4292336090L)
    /**
     * contentBrand and textBrand equal orange here, while brand keeps the value it has in
     * LightColors.
     */
    val contentBrand = u_2.c(4294934528L)
    val contentOnBrand = u_2.c(4294967295L)
    val contentInverse = u_2.c(4280561200L)
    val iconPrimary = u_2.c(4294967295L)
    val iconSecondary = u_2.c(4294967295L)
    val iconTertiary = u_2.c(4290231742L)
    val iconOnSurface = u_2.c(4294967295L)
    val iconDark = u_2.c(4280561200L)
    /**
     * Differs from negative here, though it matches textNegative.
     */
    val iconNegative = u_2.c(4293678444L)
    val iconLight = u_2.c(4294967295L)
    val iconOnWarning = u_2.c(4280561200L)
    val iconInverse = u_2.c(4280561200L)
    val iconOnNeutral = u_2.c(4294967295L)
    val iconInformative = u_2.c(4286230006L)
    val iconOnBrand = u_2.c(4294967295L)
    val iconOnInverse = u_2.c(4280561200L)
    val linkVisited = u_2.c(4291136249L)
    val linkVisitedInverse = u_2.c(4286578816L)
    val textNegative = u_2.c(4293678444L)
    val textPositive = u_2.c(4280467301L)
    val textPlaceholder = u_2.c(4287404443L)
    val textBrand = u_2.c(4294934528L)
    /**
     * Compared with LightColors, the ambient values are swapped between Xs and Sm and between Md
     * and Lg; key values are unchanged.
     */
    val shadowXsAmbient = u_2.b(335544320)
    val shadowXsKey = u_2.b(167772160)
    val shadowSmAmbient = u_2.b(167772160)
    val shadowSmKey = u_2.b(335544320)
    val shadowMdAmbient = u_2.b(855638016)
    val shadowMdKey = u_2.b(503316480)
    val shadowLgAmbient = u_2.b(503316480)
    val shadowLgKey = u_2.b(855638016)
    val canvas = u_2.c(4278190080L)
    val link = u_2.c(4286230006L)
    val fillSecondary = u_2.c(4282071609L)
    val fillInverse = u_2.c(4293914090L)
    val fillTertiary = u_2.c(4282071609L)
    val fillHover = u_2.c(4283913813L)
    val fillPrimary = u_2.c(4280690214L)
}
