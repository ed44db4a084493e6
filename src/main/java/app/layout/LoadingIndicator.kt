/*
 * Lays out a row, set up the same way as ButtonRow's, that holds one t2_2.a element tagged
 * "loading_tag". The element's size comes from ButtonDefaults.loadingIndicatorSizes for
 * buttonStyle. Its color comes from ButtonDefaults.colors for buttonStyle and iconType, narrowed
 * by indicatorColor with enabled. After the element, a single d0.e_2.b call ends the method, in
 * place of ButtonRow's closing F and H calls.
 */
package app.layout

import androidx.compose.ui.platform.i1_2
import androidx.compose.ui.platform.m2_2
import app.button.ButtonDefaults
import app.button.ButtonSize
import app.button.ButtonType
import b1.b3_2
import b1.h_2
import r0.f1_2
import r0.y0_2
import z0.t2_2

class LoadingIndicator(
    val buttonStyle: ButtonSize,
    val iconType: ButtonType,
    val contentFlags: Int,
    val enabled: Boolean,
) : (h_2, Int) -> Unit {
    override fun invoke(composer: h_2, changed: Int) {
        // As in ButtonRow, drawing is skipped only when changed and 0xb is 2 and composer.B() is
        // true.
        if ((changed and 0xb) == 2 && composer.B()) {
            composer.e()
        } else {
            val arrangement = r0.d_2.f
            val alignment = n1.a_2.a_3.i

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
            // Precondition: composer.L() must be a b1.d_2, or a NullPointerException is thrown
            // after a2.c_2.n().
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

            // The indicator uses the size of its button size in both dimensions.
            val indicatorSizes = ButtonDefaults.loadingIndicatorSizes
            // The !! throws a NullPointerException when loadingIndicatorSizes has no entry for
            // buttonStyle.
            val widthSize = indicatorSizes[buttonStyle]!!
            val widthModifier = f1_2.n(emptyModifier, widthSize.e)
            val heightSize = indicatorSizes[buttonStyle]!!
            val indicatorModifier = m2_2.a(f1_2.j(widthModifier, heightSize.e), "loading_tag")
            // colorFlags feeds two masks: contentFlags = 0x7000 gives colorFlags 7, which combines
            // to 0 or 0x206, that is 0x206. indicatorColor instead reads contentFlags shr 18 and
            // 0xe, so 0x80000 gives 2.
            val colorFlags = contentFlags shr 12
            t2_2.a(
                indicatorModifier,
                ButtonDefaults.colors(buttonStyle, iconType, composer, colorFlags and 0x70 or (colorFlags and 0xe or 0x200))
                    .indicatorColor(enabled, composer, contentFlags shr 18 and 0xe)
                    .value
                    .a,
                0.0f,
                0L,
                0,
                composer,
                0,
                28
            )
            d0.e_2.b(composer)
        }
    }
}
