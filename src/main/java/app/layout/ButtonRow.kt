/*
 * Lays out a button's content as one row: an optional leading icon, the text, then an optional
 * trailing icon. Icons need a non-null styleHolder, and placement picks the side. When selected is
 * true, the text goes through m0.b_2.a with AnimatedContentTransform, the label "buttons" and an
 * AnimatedTextContent built from these fields. Otherwise h5_2.b draws it directly with matching
 * arguments.
 */
package app.layout

import androidx.compose.ui.platform.i1_2
import androidx.compose.ui.platform.m2_2
import androidx.compose.ui.platform.v1_2
import app.button.ButtonDefaults
import app.button.ButtonSize
import app.button.ButtonType
import app.button.IconPlacement
import b1.b3_2
import b1.h_2
import c8.x9_2
import r0.f1_2
import r0.g1_2
import r0.y0_2
import ui.style.StyleResolver
import ui.style.TextStyle
import z0.h5_2
import z0.l2_2

class ButtonRow(
    val styleHolder: TextStyle?,
    val placement: IconPlacement,
    val contentFlags: Int,
    val iconType: ButtonType,
    val buttonStyle: ButtonSize,
    val iconFlags: Long,
    val selected: Boolean,
    val text: String,
    val fontSizeIndex: Int,
    val maxLines: Int,
    val flags: Int,
) : (h_2, Int) -> Unit {
    override fun invoke(
        composer: h_2, changed: Int,
    ) {
        // Drawing is skipped only when changed and 0xb equals 2 and composer.B() is true. Both
        // changed = 2 and changed = 6 give 2, while changed = 3 gives 3 and always draws.
        if ((changed and 0xb) == 2 && composer.B()) {
            composer.e()
        } else {
            val arrangement = r0.d_2.f
            val alignment = n1.a_2.a_3.i
            // tint is a var because the trailing branch may replace it; the leading icon is drawn
            // earlier, so it always gets iconFlags.
            var tint = iconFlags

            // Row layout node
            composer.f(693286680)
            val emptyModifier = n1.f_2.a_2.e
            val measurePolicy = y0_2.a(arrangement, alignment, composer, 54)
            composer.f(-1323940314)
            val density = composer.I(i1_2.e_4)
            val layoutDirection = composer.I(i1_2.k_3)
            val viewConfiguration = composer.I(i1_2.p_3)
            val nodeFactory = h2.g_2.a_2.b_4
            val content = f2.s_2.b(emptyModifier)
            // Precondition: composer.L() must be a b1.d_2, or a2.c_2.n() runs and a
            // NullPointerException is thrown.
            if (composer.L() !is b1.d_2) {
                a2.c_2.n()
                throw NullPointerException()
            }
            composer.A()
            if (composer.p()) {
                composer.q(nodeFactory)
            } else {
                composer.u()
            }
            composer.J()
            b3_2.c(composer, measurePolicy, h2.g_2.a_2.e_4)
            b3_2.c(composer, density, h2.g_2.a_2.d_4)
            b3_2.c(composer, layoutDirection, h2.g_2.a_2.f_4)
            val updater = g9.k_2.k(composer, viewConfiguration, h2.g_2.a_2.g, composer)
            content.invoke(updater, composer, 0)
            composer.f(2058660585)

            composer.f(442543465)
            // placement cannot equal both LEADING and TRAILING, so at most one icon is drawn.
            if (styleHolder != null && placement == IconPlacement.LEADING) {
                // contentFlags shr 3 and 0xe gives the painter flags for both icons; contentFlags
                // = 0x10 gives 2.
                val painter = StyleResolver.painterOf(styleHolder, composer, contentFlags shr 3 and 0xe)
                // iconSpacing sits in the third slot of x9_2.C here and in the first slot for the
                // trailing icon. The last flag word keeps the contentFlags bits 0x1c00 and adds
                // 0x38, the same 56 that the trailing call passes alone; contentFlags = 0x1c00
                // gives 0x1c38.
                l2_2.a(
                    painter,
                    null,
                    m2_2.a(
                        f1_2.j(
                            f1_2.n(
                                x9_2.C(emptyModifier, 0.0f, 0.0f, ButtonDefaults.iconSpacing, 0.0f, 11),
                                ButtonDefaults.iconSize(iconType, buttonStyle, 1)
                            ),
                            ButtonDefaults.iconSize(iconType, buttonStyle, 2)
                        ),
                        "prefix_icon_tag"
                    ),
                    tint,
                    composer,
                    contentFlags and 0x1c00 or 0x38,
                    0
                )
            }
            composer.F()
            // Each branch has its own f key and its own F, both before the trailing group, so the
            // counts stay balanced either way.
            if (selected) {
                composer.f(442544629)
                // flags reaches h5_2.b as flags shl 3 and 0x70 on both paths, here through
                // AnimatedTextContent's colorIndex; flags = 6 gives 0x30.
                m0.b_2.a(
                    text,
                    null,
                    AnimatedContentTransform,
                    null,
                    "buttons",
                    i1.c_2.a(
                        composer,
                        -1924539683,
                        true,
                        AnimatedTextContent(
                            fontSizeIndex,
                            maxLines,
                            buttonStyle,
                            contentFlags,
                            flags,
                        )
                    ),
                    composer,
                    contentFlags and 0xe or 0x36180,
                    10,
                )
                composer.F()
            } else {
                composer.f(442545238)
                // Unlike in AnimatedTextContent, the first flag word here comes from contentFlags
                // and 0xe.
                h5_2.b(
                    text, null, 0L, 0L, null, null, null, 0L, null, x2.g_2(3), 0L,
                    fontSizeIndex,
                    false,
                    maxLines,
                    0,
                    null,
                    ButtonDefaults.contentColor(buttonStyle, composer, contentFlags shr 12 and 0xe or 0x40),
                    composer,
                    contentFlags and 0xe,
                    flags shl 3 and 0x70 or (contentFlags shr 18 and 0x1c00),
                    54782,
                )
                composer.F()
            }
            composer.f(-800001785)
            if (styleHolder != null && placement == IconPlacement.TRAILING) {
                // Button types with ordinal 2 and 3 use a fixed tint for the trailing icon.
                when (iconType.ordinal) {
                    2, 3 -> tint = s1.s_2.i
                }
                val painter = StyleResolver.painterOf(styleHolder, composer, contentFlags shr 3 and 0xe)
                val paddedModifier = x9_2.C(emptyModifier, ButtonDefaults.iconSpacing, 0.0f, 0.0f, 0.0f, 14)
                val iconWidth = ButtonDefaults.iconSize(iconType, buttonStyle, 1)
                val widthModifier = paddedModifier.r0(
                    g1_2(iconWidth, 0.0f, iconWidth, 0.0f, false, v1_2.a_5, 10)
                )
                val iconHeight = ButtonDefaults.iconSize(iconType, buttonStyle, 2)
                val iconModifier = m2_2.a(
                    widthModifier.r0(g1_2(0.0f, iconHeight, 0.0f, iconHeight, false, v1_2.a_5, 5)),
                    "suffix_icon_tag"
                )
                l2_2.a(painter, null, iconModifier, tint, composer, 56, 0)
            }
            // This method makes six f calls and six F calls. These F calls match the remaining f
            // calls in reverse order, with H after the first two.
            composer.F()
            composer.F()
            composer.H()
            composer.F()
            composer.F()
        }
    }
}
