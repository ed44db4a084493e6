/*
 * Supplies button defaults keyed by ButtonSize and ButtonType: theme colors, a label text style,
 * an icon dimension and fixed size tables. buttonColors and shape take the Composer explicitly and
 * must run during composition. Each wraps its work in a replaceable group, with a nested group per
 * branch, and reads theme values through colors and typography, which consume the AppTheme
 * composition locals inside their own groups. iconDimension and the maps are plain values and need
 * no composer. SMALL and SMALL_ALT share every table value, so they can differ only through
 * buttonColors and shape.
 */
package app.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.NoWhenBranchMatchedException
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.PaddingValues as r0_2
import kotlin.Pair
import theme.AppColors
import app.theme.AppTheme
import app.theme.AppTypography
import androidx.compose.material.ButtonColors as j0

object ButtonDefaults {

    /**
     * Every path makes balanced composer calls: the whole when sits in one replaceable group, and
     * each branch, else included, starts its own group before building the colors and ends it after.
     * Only the type picks the colors. Size matters only for PRIMARY, where SMALL_ALT and
     * EXTRA_SMALL take the Alt colors.
     */
    fun buttonColors(
        buttonSize: ButtonSize,
        buttonType: ButtonType,
        composer: Composer,
        changed: Int
    ): j0 {
        // This opens the outer group, which is closed only after the when has produced a value, so
        // every branch must leave its own group balanced before it returns.
        composer.startReplaceableGroup(-451442384)
        // Pair compares by value, so the branch conditions below match this freshly built pair;
        // the order is size first, then type.
        val typeSize = Pair(buttonSize, buttonType)
        // The else branch catches any pair not listed, such as a ButtonType with no branch of its
        // own, and gives it the primary set.
        val btnColors = when (typeSize) {
            Pair(ButtonSize.LARGE, ButtonType.PRIMARY),
            Pair(ButtonSize.MEDIUM, ButtonType.PRIMARY),
            Pair(ButtonSize.SMALL, ButtonType.PRIMARY) -> {
                // The end call sits in also so that it runs after the ButtonColors is built; each
                // colors(composer) call inside opens and closes a nested group and consumes
                // LocalColors again.
                composer.startReplaceableGroup(897953114)
                // Fill colors go to the content slots and buttonOn* colors to the container slots;
                // because ButtonColors.backgroundColor reads the content slots, buttonPrimary
                // becomes the background and buttonOnPrimary the content color.
                ButtonColors(
                    contentEnabled = colors(composer).buttonPrimary(),
                    containerEnabled = colors(composer).buttonOnPrimary(),
                    contentDisabled = colors(composer).buttonDisabled(),
                    containerDisabled = colors(composer).buttonOnDisabled()
                ).also {
                    composer.endReplaceableGroup()
                }
            }

            Pair(ButtonSize.SMALL_ALT, ButtonType.PRIMARY),
            Pair(ButtonSize.EXTRA_SMALL, ButtonType.PRIMARY) -> {
                // This matches the branch above except that the enabled pair uses the Alt theme
                // colors; the disabled pair is shared.
                composer.startReplaceableGroup(897953549)
                ButtonColors(
                    contentEnabled = colors(composer).buttonPrimaryAlt(),
                    containerEnabled = colors(composer).buttonOnPrimaryAlt(),
                    contentDisabled = colors(composer).buttonDisabled(),
                    containerDisabled = colors(composer).buttonOnDisabled()
                ).also {
                    composer.endReplaceableGroup()
                }
            }

            Pair(ButtonSize.LARGE, ButtonType.SECONDARY),
            Pair(ButtonSize.MEDIUM, ButtonType.SECONDARY),
            Pair(ButtonSize.SMALL, ButtonType.SECONDARY),
            Pair(ButtonSize.SMALL_ALT, ButtonType.SECONDARY),
            Pair(ButtonSize.EXTRA_SMALL, ButtonType.SECONDARY) -> {
                // Type alone decides here: all five sizes map to the secondary colors.
                composer.startReplaceableGroup(897954155)
                ButtonColors(
                    contentEnabled = colors(composer).buttonSecondary(),
                    containerEnabled = colors(composer).buttonOnSecondary(),
                    contentDisabled = colors(composer).buttonDisabled(),
                    containerDisabled = colors(composer).buttonOnDisabled()
                ).also {
                    composer.endReplaceableGroup()
                }
            }

            Pair(ButtonSize.LARGE, ButtonType.OUTLINE),
            Pair(ButtonSize.MEDIUM, ButtonType.OUTLINE),
            Pair(ButtonSize.SMALL, ButtonType.OUTLINE),
            Pair(ButtonSize.SMALL_ALT, ButtonType.OUTLINE),
            Pair(ButtonSize.EXTRA_SMALL, ButtonType.OUTLINE) -> {
                composer.startReplaceableGroup(897954807)
                ButtonColors(
                    contentEnabled = colors(composer).buttonOutline(),
                    containerEnabled = colors(composer).buttonOnOutline(),
                    contentDisabled = colors(composer).buttonDisabled(),
                    containerDisabled = colors(composer).buttonOnDisabled()
                ).also {
                    composer.endReplaceableGroup()
                }
            }

            Pair(ButtonSize.LARGE, ButtonType.GHOST),
            Pair(ButtonSize.MEDIUM, ButtonType.GHOST),
            Pair(ButtonSize.SMALL, ButtonType.GHOST),
            Pair(ButtonSize.SMALL_ALT, ButtonType.GHOST),
            Pair(ButtonSize.EXTRA_SMALL, ButtonType.GHOST) -> {
                // Content uses the fixed Color.Transparent in both states, so disabling a ghost button changes
                // only its container color.
                composer.startReplaceableGroup(897955444)
                // Because ButtonColors.backgroundColor reads the content slots, the transparent
                // value ends up as the background, while buttonOnOutline serves as the content
                // color.
                ButtonColors(
                    contentEnabled = Color.Transparent,
                    containerEnabled = colors(composer).buttonOnOutline(),
                    contentDisabled = Color.Transparent,
                    containerDisabled = colors(composer).buttonOnDisabled()
                ).also {
                    composer.endReplaceableGroup()
                }
            }

            Pair(ButtonSize.LARGE, ButtonType.DESTRUCTIVE),
            Pair(ButtonSize.MEDIUM, ButtonType.DESTRUCTIVE),
            Pair(ButtonSize.SMALL, ButtonType.DESTRUCTIVE),
            Pair(ButtonSize.SMALL_ALT, ButtonType.DESTRUCTIVE),
            Pair(ButtonSize.EXTRA_SMALL, ButtonType.DESTRUCTIVE) -> {
                composer.startReplaceableGroup(897956087)
                // The enabled container reuses buttonOnPrimary; only the fill differs from the
                // primary set.
                ButtonColors(
                    contentEnabled = colors(composer).buttonDestructive(),
                    containerEnabled = colors(composer).buttonOnPrimary(),
                    contentDisabled = colors(composer).buttonDisabled(),
                    containerDisabled = colors(composer).buttonOnDisabled()
                ).also {
                    composer.endReplaceableGroup()
                }
            }

            Pair(ButtonSize.LARGE, ButtonType.DESTRUCTIVE_GHOST),
            Pair(ButtonSize.MEDIUM, ButtonType.DESTRUCTIVE_GHOST),
            Pair(ButtonSize.SMALL, ButtonType.DESTRUCTIVE_GHOST),
            Pair(ButtonSize.SMALL_ALT, ButtonType.DESTRUCTIVE_GHOST),
            Pair(ButtonSize.EXTRA_SMALL, ButtonType.DESTRUCTIVE_GHOST) -> {
                // Like GHOST, content stays Color.Transparent whether enabled or disabled; only the container
                // color differs from GHOST.
                composer.startReplaceableGroup(897956779)
                ButtonColors(
                    contentEnabled = Color.Transparent,
                    containerEnabled = colors(composer).buttonOnDestructiveGhost(),
                    contentDisabled = Color.Transparent,
                    containerDisabled = colors(composer).buttonOnDisabled()
                ).also {
                    composer.endReplaceableGroup()
                }
            }

            Pair(ButtonSize.LARGE, ButtonType.PAYPAL),
            Pair(ButtonSize.MEDIUM, ButtonType.PAYPAL),
            Pair(ButtonSize.SMALL, ButtonType.PAYPAL),
            Pair(ButtonSize.SMALL_ALT, ButtonType.PAYPAL),
            Pair(ButtonSize.EXTRA_SMALL, ButtonType.PAYPAL) -> {
                composer.startReplaceableGroup(897957396)
                // The first argument is positional and fills contentEnabled with a fixed color
                // constant instead of a theme color, so this fill does not follow theme changes;
                // the other slots still come from the theme.
                ButtonColors(
                    Color(4294231097L),
                    containerEnabled = colors(composer).buttonOnPrimary(),
                    contentDisabled = colors(composer).buttonDisabled(),
                    containerDisabled = colors(composer).buttonOnDisabled()
                ).also {
                    composer.endReplaceableGroup()
                }
            }

            Pair(ButtonSize.LARGE, ButtonType.GPAY),
            Pair(ButtonSize.MEDIUM, ButtonType.GPAY),
            Pair(ButtonSize.SMALL, ButtonType.GPAY),
            Pair(ButtonSize.SMALL_ALT, ButtonType.GPAY),
            Pair(ButtonSize.EXTRA_SMALL, ButtonType.GPAY) -> {
                composer.startReplaceableGroup(897958091)
                // This is also a fixed enabled fill, given by name this time; the container and
                // disabled colors stay themed.
                ButtonColors(
                    contentEnabled = Color(4279969070L),
                    containerEnabled = colors(composer).buttonOnPrimary(),
                    contentDisabled = colors(composer).buttonDisabled(),
                    containerDisabled = colors(composer).buttonOnDisabled()
                ).also {
                    composer.endReplaceableGroup()
                }
            }

            else -> {
                // Builds the same colors as the first PRIMARY branch, under its own group key.
                composer.startReplaceableGroup(897958548)
                ButtonColors(
                    contentEnabled = colors(composer).buttonPrimary(),
                    containerEnabled = colors(composer).buttonOnPrimary(),
                    contentDisabled = colors(composer).buttonDisabled(),
                    containerDisabled = colors(composer).buttonOnDisabled()
                ).also {
                    composer.endReplaceableGroup()
                }
            }
        }
        // Closes the group opened before the when, after whichever branch ran.
        composer.endReplaceableGroup()
        return btnColors
    }

    /**
     * These three are plain Float values, not Dp like the maps below, and iconDimension returns
     * them unchanged.
     */
    val textOnlyMinWidth: Float = 128.0f
    val textWithIconMinWidth: Float = 196.0f
    val iconOnlySize: Float = 28.0f

    /**
     * The choice goes by the ordinal of buttonType, so reordering ButtonType changes which types
     * reach the two special branches. For example, ordinal 2 with dimension 1 gives 128f and with
     * dimension 2 gives 28f, ordinal 3 with dimension 1 gives 196f, and any other ordinal with
     * LARGE gives iconSizes[LARGE], 24f. The !! lookup holds for all five listed sizes.
     */
    fun iconDimension(buttonType: ButtonType, buttonSize: ButtonSize, buttonIconDimension: Int): Float {
        // buttonIconDimension is 1-based; 0 stands for a missing value
        return when (buttonType.ordinal) {
            2 -> {
                when (buttonIconDimension) {
                    // A zero dimension throws NullPointerException, and values above 2 throw
                    // NoWhenBranchMatchedException.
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
                    // iconOnlyAltSize is declared further down but is set from iconOnlySize during
                    // object initialization, before any call can run, so this also yields 28f.
                    2 -> iconOnlyAltSize
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> iconSizes[buttonSize]!!.value
        }
    }

    /**
     * Despite its name, this returns a TextStyle picked by the ordinal of buttonSize: ordinals 0
     * and 1 give labelSmall, 2 and 3 give labelLarge, and 4 gives captionRegular. Each branch
     * reads typography inside its own group.
     */
    fun shape(buttonSize: ButtonSize, composer: Composer, changed: Int): TextStyle {
        composer.startReplaceableGroup(-1765595467)
        // Keyed by the ButtonSize ordinal
        val textStyle = when (buttonSize.ordinal) {
            0 -> {
                composer.startReplaceableGroup(818683638)
                typography(composer).labelSmall.also { composer.endReplaceableGroup() }
            }

            1 -> {
                composer.startReplaceableGroup(818683704)
                typography(composer).labelSmall.also { composer.endReplaceableGroup() }
            }

            2 -> {
                composer.startReplaceableGroup(818683769)
                typography(composer).labelLarge.also { composer.endReplaceableGroup() }
            }

            3 -> {
                composer.startReplaceableGroup(818683838)
                typography(composer).labelLarge.also { composer.endReplaceableGroup() }
            }

            4 -> {
                composer.startReplaceableGroup(818683909)
                typography(composer).captionRegular.also { composer.endReplaceableGroup() }
            }

            else -> {
                // An ordinal outside 0 to 4 opens and closes an empty group, then throws
                // NoWhenBranchMatchedException.
                composer.startReplaceableGroup(818680270)
                composer.endReplaceableGroup()
                throw NoWhenBranchMatchedException()
            }
        }
        // Closes the outer group once a style has been picked.
        composer.endReplaceableGroup()
        return textStyle
    }

    // Reads the theme colors inside their own replaceable group
    @OptIn(InternalComposeApi::class)
    private fun colors(composer: Composer): AppColors {
        // consume reads the LocalColors value provided at this point in the composition, so a
        // nested AppTheme provider changes the result.
        composer.startReplaceableGroup(714454468)
        val appColors = composer.consume(AppTheme.LocalColors)
        composer.endReplaceableGroup()
        return appColors
    }

    // Reads the theme typography inside their own replaceable group
    @OptIn(InternalComposeApi::class)
    private fun typography(composer: Composer): AppTypography {
        // This follows the same pattern as colors, reading LocalTypography for the label styles
        // that shape uses.
        composer.startReplaceableGroup(293517701)
        val appTypography = composer.consume(AppTheme.LocalTypography)
        composer.endReplaceableGroup()
        return appTypography
    }


    /**
     * Object properties initialize in declaration order, and iconOnlySize is set before this line,
     * so the copy is 28f.
     */
    val iconOnlyAltSize: Float = iconOnlySize
    /**
     * Each entry is PaddingValues(start, top, end, bottom) with matching opposite sides. For
     * MEDIUM, 10dp top and bottom inside the 48dp height from heights leaves 28dp.
     */
    val contentPaddings: Map<ButtonSize, r0_2> = mapOf(
        Pair(ButtonSize.LARGE, PaddingValues(24.0.dp, 14.0.dp, 24.0.dp, 14.0.dp)),
        Pair(ButtonSize.MEDIUM, PaddingValues(24.0.dp, 10.0.dp, 24.0.dp, 10.0.dp)),
        Pair(ButtonSize.SMALL, PaddingValues(16.0.dp, 6.0.dp, 16.0.dp, 6.0.dp)),
        Pair(ButtonSize.SMALL_ALT, PaddingValues(16.0.dp, 6.0.dp, 16.0.dp, 6.0.dp)),
        Pair(ButtonSize.EXTRA_SMALL, PaddingValues(8.0.dp, 5.0.dp, 8.0.dp, 5.0.dp))
    )
    /**
     * Heights step down from 56dp to 32dp; SMALL and SMALL_ALT share 40dp, as they do in every
     * table here.
     */
    val heights: Map<ButtonSize, Dp> = mapOf(
        Pair(ButtonSize.LARGE, Dp(56.0f)),
        Pair(ButtonSize.MEDIUM, Dp(48.0f)),
        Pair(ButtonSize.SMALL, Dp(40.0f)),
        Pair(ButtonSize.SMALL_ALT, Dp(40.0f)),
        Pair(ButtonSize.EXTRA_SMALL, Dp(32.0f))
    )
    /**
     * These are minimum widths per size in Dp, separate from the Float textOnlyMinWidth and
     * textWithIconMinWidth that iconDimension returns.
     */
    val minWidths: Map<ButtonSize, Dp> = mapOf(
        Pair(ButtonSize.LARGE, Dp(88.0f)),
        Pair(ButtonSize.MEDIUM, Dp(72.0f)),
        Pair(ButtonSize.SMALL, Dp(64.0f)),
        Pair(ButtonSize.SMALL_ALT, Dp(64.0f)),
        Pair(ButtonSize.EXTRA_SMALL, Dp(56.0f))
    )
    /**
     * This matches iconSizes except at EXTRA_SMALL, where the trailing icon is 20dp against 16dp.
     */
    val trailingIconSizes: Map<ButtonSize, Dp> = mapOf(
        Pair(ButtonSize.LARGE, Dp(24.0f)),
        Pair(ButtonSize.MEDIUM, Dp(24.0f)),
        Pair(ButtonSize.SMALL, Dp(20.0f)),
        Pair(ButtonSize.SMALL_ALT, Dp(20.0f)),
        Pair(ButtonSize.EXTRA_SMALL, Dp(20.0f))
    )
    /**
     * This is a plain Float like the widths above, not a Dp.
     */
    val iconSpacing: Float = 8.0f
    /**
     * iconDimension reads this map with !!, which holds for every size listed here.
     */
    val iconSizes: Map<ButtonSize, Dp> = mapOf(
        Pair(ButtonSize.LARGE, Dp(24.0f)),
        Pair(ButtonSize.MEDIUM, Dp(24.0f)),
        Pair(ButtonSize.SMALL, Dp(20.0f)),
        Pair(ButtonSize.SMALL_ALT, Dp(20.0f)),
        Pair(ButtonSize.EXTRA_SMALL, Dp(16.0f))
    )
}
