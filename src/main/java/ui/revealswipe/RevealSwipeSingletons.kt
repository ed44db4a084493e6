package ui.revealswipe

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.layout.asComposable

/**
 * Holds the shared empty composable lambda used by RevealSwipe.
 */
object RevealSwipeSingletons {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    var lambda: (RowScope, Composer, Int) -> Unit =
        composableLambdaInstance(-1089043675, false, EmptyContent).asComposable()

    object EmptyContent : (RowScope, Composer, Int) -> Unit {
        override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
            // Skips the group only when changed masked with 0x51 equals 16 and the composer is skipping. Otherwise
            // nothing is emitted.
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }
}
