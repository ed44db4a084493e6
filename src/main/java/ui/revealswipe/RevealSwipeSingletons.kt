package ui.revealswipe

import r0.a1_2

/**
 * Holds the shared empty composable lambda used by RevealSwipe.
 */
object RevealSwipeSingletons {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    var lambda: (a1_2, b1.h_2, Int) -> Unit =
        i1.c_2.b(-1089043675, false, EmptyContent) as (a1_2, b1.h_2, Int) -> Unit

    object EmptyContent : (a1_2, b1.h_2, Int) -> Unit {
        override fun invoke(scope: a1_2, composer: b1.h_2, changed: Int) {
            // Calls e() only when changed masked with 0x51 equals 16 and B() is true. Otherwise
            // nothing is emitted.
            if ((changed and 0x51) == 16 && composer.B()) {
                composer.e()
            }
        }
    }
}
