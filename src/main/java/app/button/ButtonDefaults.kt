package app.button

import a3.f_2
import b1.h_2
import c8.x9_2
import common.e_2
import ef.y_2
import kotlin.NoWhenBranchMatchedException
import m2.v_2
import r0.l0_2
import r0.r0_2
import s1.s_2
import s1.u_2
import theme.AppColors
import app.theme.AppTheme
import app.theme.AppTypography
import z0.j0

/**
 * Each size map below lists all five ButtonSize values, and SMALL_ALT repeats the SMALL values in
 * every one of them. iconDimension reads iconSizes with !!, so a size missing from that map
 * throws.
 */
object ButtonDefaults {

    /**
     * Every path makes balanced composer calls: the whole when sits between one f and one F, and
     * each branch, else included, calls its own f before building the colors and F right after.
     * Only the type picks the colors. Size matters only for PRIMARY, where SMALL_ALT and
     * EXTRA_SMALL take the Alt colors.
     */
    fun buttonColors(
        buttonSize: ButtonSize,
        buttonType: ButtonType,
        composer: h_2,
        changed: Int
    ): j0 {
        composer.f(-451442384)
        // The pair is compared by equality against the listed pairs. All five sizes are listed for
        // each named type, so else is reached only by a ButtonType not named here, and it repeats
        // the PRIMARY colors.
        val typeSize = e_2(buttonSize, buttonType)
        val btnColors = when (typeSize) {
            e_2(ButtonSize.LARGE, ButtonType.PRIMARY),
            e_2(ButtonSize.MEDIUM, ButtonType.PRIMARY),
            e_2(ButtonSize.SMALL, ButtonType.PRIMARY) -> {
                composer.f(897953114)
                ButtonColors(
                    contentEnabled = colors(composer).buttonPrimary(),
                    containerEnabled = colors(composer).buttonOnPrimary(),
                    contentDisabled = colors(composer).buttonDisabled(),
                    containerDisabled = colors(composer).buttonOnDisabled()
                ).also {
                    composer.F()
                }
            }

            e_2(ButtonSize.SMALL_ALT, ButtonType.PRIMARY),
            e_2(ButtonSize.EXTRA_SMALL, ButtonType.PRIMARY) -> {
                composer.f(897953549)
                ButtonColors(
                    contentEnabled = colors(composer).buttonPrimaryAlt(),
                    containerEnabled = colors(composer).buttonOnPrimaryAlt(),
                    contentDisabled = colors(composer).buttonDisabled(),
                    containerDisabled = colors(composer).buttonOnDisabled()
                ).also {
                    composer.F()
                }
            }

            e_2(ButtonSize.LARGE, ButtonType.SECONDARY),
            e_2(ButtonSize.MEDIUM, ButtonType.SECONDARY),
            e_2(ButtonSize.SMALL, ButtonType.SECONDARY),
            e_2(ButtonSize.SMALL_ALT, ButtonType.SECONDARY),
            e_2(ButtonSize.EXTRA_SMALL, ButtonType.SECONDARY) -> {
                composer.f(897954155)
                ButtonColors(
                    contentEnabled = colors(composer).buttonSecondary(),
                    containerEnabled = colors(composer).buttonOnSecondary(),
                    contentDisabled = colors(composer).buttonDisabled(),
                    containerDisabled = colors(composer).buttonOnDisabled()
                ).also {
                    composer.F()
                }
            }

            e_2(ButtonSize.LARGE, ButtonType.OUTLINE),
            e_2(ButtonSize.MEDIUM, ButtonType.OUTLINE),
            e_2(ButtonSize.SMALL, ButtonType.OUTLINE),
            e_2(ButtonSize.SMALL_ALT, ButtonType.OUTLINE),
            e_2(ButtonSize.EXTRA_SMALL, ButtonType.OUTLINE) -> {
                composer.f(897954807)
                ButtonColors(
                    contentEnabled = colors(composer).buttonOutline(),
                    containerEnabled = colors(composer).buttonOnOutline(),
                    contentDisabled = colors(composer).buttonDisabled(),
                    containerDisabled = colors(composer).buttonOnDisabled()
                ).also {
                    composer.F()
                }
            }

            e_2(ButtonSize.LARGE, ButtonType.GHOST),
            e_2(ButtonSize.MEDIUM, ButtonType.GHOST),
            e_2(ButtonSize.SMALL, ButtonType.GHOST),
            e_2(ButtonSize.SMALL_ALT, ButtonType.GHOST),
            e_2(ButtonSize.EXTRA_SMALL, ButtonType.GHOST) -> {
                // Content uses the fixed s_2.h in both states, so disabling a ghost button changes
                // only its container color.
                composer.f(897955444)
                ButtonColors(
                    contentEnabled = s_2.h,
                    containerEnabled = colors(composer).buttonOnOutline(),
                    contentDisabled = s_2.h,
                    containerDisabled = colors(composer).buttonOnDisabled()
                ).also {
                    composer.F()
                }
            }

            e_2(ButtonSize.LARGE, ButtonType.DESTRUCTIVE),
            e_2(ButtonSize.MEDIUM, ButtonType.DESTRUCTIVE),
            e_2(ButtonSize.SMALL, ButtonType.DESTRUCTIVE),
            e_2(ButtonSize.SMALL_ALT, ButtonType.DESTRUCTIVE),
            e_2(ButtonSize.EXTRA_SMALL, ButtonType.DESTRUCTIVE) -> {
                composer.f(897956087)
                ButtonColors(
                    contentEnabled = colors(composer).buttonDestructive(),
                    containerEnabled = colors(composer).buttonOnPrimary(),
                    contentDisabled = colors(composer).buttonDisabled(),
                    containerDisabled = colors(composer).buttonOnDisabled()
                ).also {
                    composer.F()
                }
            }

            e_2(ButtonSize.LARGE, ButtonType.DESTRUCTIVE_GHOST),
            e_2(ButtonSize.MEDIUM, ButtonType.DESTRUCTIVE_GHOST),
            e_2(ButtonSize.SMALL, ButtonType.DESTRUCTIVE_GHOST),
            e_2(ButtonSize.SMALL_ALT, ButtonType.DESTRUCTIVE_GHOST),
            e_2(ButtonSize.EXTRA_SMALL, ButtonType.DESTRUCTIVE_GHOST) -> {
                // Like GHOST, content stays s_2.h whether enabled or disabled; only the container
                // color differs from GHOST.
                composer.f(897956779)
                ButtonColors(
                    contentEnabled = s_2.h,
                    containerEnabled = colors(composer).buttonOnDestructiveGhost(),
                    contentDisabled = s_2.h,
                    containerDisabled = colors(composer).buttonOnDisabled()
                ).also {
                    composer.F()
                }
            }

            e_2(ButtonSize.LARGE, ButtonType.PAYPAL),
            e_2(ButtonSize.MEDIUM, ButtonType.PAYPAL),
            e_2(ButtonSize.SMALL, ButtonType.PAYPAL),
            e_2(ButtonSize.SMALL_ALT, ButtonType.PAYPAL),
            e_2(ButtonSize.EXTRA_SMALL, ButtonType.PAYPAL) -> {
                // The first argument is positional and lands in contentEnabled. It is a literal,
                // not a theme color, so it ignores theme changes, while the disabled state still
                // uses the theme colors.
                composer.f(897957396)
                ButtonColors(
                    u_2.c(4294231097L),
                    containerEnabled = colors(composer).buttonOnPrimary(),
                    contentDisabled = colors(composer).buttonDisabled(),
                    containerDisabled = colors(composer).buttonOnDisabled()
                ).also {
                    composer.F()
                }
            }

            e_2(ButtonSize.LARGE, ButtonType.GPAY),
            e_2(ButtonSize.MEDIUM, ButtonType.GPAY),
            e_2(ButtonSize.SMALL, ButtonType.GPAY),
            e_2(ButtonSize.SMALL_ALT, ButtonType.GPAY),
            e_2(ButtonSize.EXTRA_SMALL, ButtonType.GPAY) -> {
                // Enabled content is a fixed literal here as well; every other slot comes from the
                // theme.
                composer.f(897958091)
                ButtonColors(
                    contentEnabled = u_2.c(4279969070L),
                    containerEnabled = colors(composer).buttonOnPrimary(),
                    contentDisabled = colors(composer).buttonDisabled(),
                    containerDisabled = colors(composer).buttonOnDisabled()
                ).also {
                    composer.F()
                }
            }

            else -> {
                composer.f(897958548)
                ButtonColors(
                    contentEnabled = colors(composer).buttonPrimary(),
                    containerEnabled = colors(composer).buttonOnPrimary(),
                    contentDisabled = colors(composer).buttonDisabled(),
                    containerDisabled = colors(composer).buttonOnDisabled()
                ).also {
                    composer.F()
                }
            }
        }
        composer.F()
        return btnColors
    }

    val textOnlyMinWidth: Float = 128.0f
    val textWithIconMinWidth: Float = 196.0f
    val iconOnlySize: Float = 28.0f

    /**
     * Branches on the ButtonType ordinal, so reordering ButtonType changes which types get the
     * fixed widths. For ordinal 3, dimension 1 gives 196.0f and 2 gives 28.0f. For either fixed
     * branch, 0 throws NullPointerException and any other value throws
     * NoWhenBranchMatchedException.
     */
    fun iconDimension(buttonType: ButtonType, buttonSize: ButtonSize, buttonIconDimension: Int): Float {
        l0_2.b(buttonIconDimension, "buttonIconDimension")
        // buttonIconDimension is 1-based; 0 stands for a missing value
        return when (buttonType.ordinal) {
            2 -> {
                when (buttonIconDimension) {
                    0 -> throw NullPointerException()
                    1 -> textOnlyMinWidth
                    2 -> iconOnlySize
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            3 -> {
                when (buttonIconDimension) {
                    0 -> throw NullPointerException()
                    1 -> textWithIconMinWidth
                    2 -> iconOnlyAltSize
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> iconSizes[buttonSize]!!.e
        }
    }

    /**
     * Returns a typography style, not a shape, chosen by the size ordinal. Ordinals 0 and 1 share
     * labelSmall, 2 and 3 share labelLarge, and 4 uses captionRegular.
     */
    fun shape(buttonSize: ButtonSize, composer: h_2, changed: Int): v_2 {
        composer.f(-1765595467)
        // Keyed by the ButtonSize ordinal
        val textStyle = when (buttonSize.ordinal) {
            0 -> {
                composer.f(818683638)
                typography(composer).labelSmall.also { composer.F() }
            }

            1 -> {
                composer.f(818683704)
                typography(composer).labelSmall.also { composer.F() }
            }

            2 -> {
                composer.f(818683769)
                typography(composer).labelLarge.also { composer.F() }
            }

            3 -> {
                composer.f(818683838)
                typography(composer).labelLarge.also { composer.F() }
            }

            4 -> {
                composer.f(818683909)
                typography(composer).captionRegular.also { composer.F() }
            }

            else -> {
                composer.f(818680270)
                composer.F()
                throw NoWhenBranchMatchedException()
            }
        }
        composer.F()
        return textStyle
    }

    // Reads the theme colors inside their own replaceable group
    private fun colors(composer: h_2): AppColors {
        composer.f(714454468)
        val appColors = composer.I(AppTheme.LocalColors)
        composer.F()
        return appColors
    }

    // Reads the theme typography inside their own replaceable group
    private fun typography(composer: h_2): AppTypography {
        composer.f(293517701)
        val appTypography = composer.I(AppTheme.LocalTypography)
        composer.F()
        return appTypography
    }


    /**
     * Equals iconOnlySize, so both fixed branches of iconDimension return 28.0f for dimension 2.
     */
    val iconOnlyAltSize: Float = iconOnlySize
    /**
     * Each padding is symmetric: the first value equals the third and the second equals the
     * fourth.
     */
    val contentPaddings: Map<ButtonSize, r0_2> = y_2.p(
        e_2(ButtonSize.LARGE, x9_2.g(24.0f, 14.0f, 24.0f, 14.0f)),
        e_2(ButtonSize.MEDIUM, x9_2.g(24.0f, 10.0f, 24.0f, 10.0f)),
        e_2(ButtonSize.SMALL, x9_2.g(16.0f, 6.0f, 16.0f, 6.0f)),
        e_2(ButtonSize.SMALL_ALT, x9_2.g(16.0f, 6.0f, 16.0f, 6.0f)),
        e_2(ButtonSize.EXTRA_SMALL, x9_2.g(8.0f, 5.0f, 8.0f, 5.0f))
    )
    /**
     * Heights step down by 8 from 56 to 32, with SMALL_ALT matching SMALL at 40.
     */
    val heights: Map<ButtonSize, f_2> = y_2.p(
        e_2(ButtonSize.LARGE, f_2(56.0f)),
        e_2(ButtonSize.MEDIUM, f_2(48.0f)),
        e_2(ButtonSize.SMALL, f_2(40.0f)),
        e_2(ButtonSize.SMALL_ALT, f_2(40.0f)),
        e_2(ButtonSize.EXTRA_SMALL, f_2(32.0f))
    )
    val minWidths: Map<ButtonSize, f_2> = y_2.p(
        e_2(ButtonSize.LARGE, f_2(88.0f)),
        e_2(ButtonSize.MEDIUM, f_2(72.0f)),
        e_2(ButtonSize.SMALL, f_2(64.0f)),
        e_2(ButtonSize.SMALL_ALT, f_2(64.0f)),
        e_2(ButtonSize.EXTRA_SMALL, f_2(56.0f))
    )
    /**
     * Matches iconSizes except at EXTRA_SMALL, where the trailing icon is 20 against 16.
     */
    val trailingIconSizes: Map<ButtonSize, f_2> = y_2.p(
        e_2(ButtonSize.LARGE, f_2(24.0f)),
        e_2(ButtonSize.MEDIUM, f_2(24.0f)),
        e_2(ButtonSize.SMALL, f_2(20.0f)),
        e_2(ButtonSize.SMALL_ALT, f_2(20.0f)),
        e_2(ButtonSize.EXTRA_SMALL, f_2(20.0f))
    )
    val iconSpacing: Float = 8.0f
    val iconSizes: Map<ButtonSize, f_2> = y_2.p(
        e_2(ButtonSize.LARGE, f_2(24.0f)),
        e_2(ButtonSize.MEDIUM, f_2(24.0f)),
        e_2(ButtonSize.SMALL, f_2(20.0f)),
        e_2(ButtonSize.SMALL_ALT, f_2(20.0f)),
        e_2(ButtonSize.EXTRA_SMALL, f_2(16.0f))
    )
}
