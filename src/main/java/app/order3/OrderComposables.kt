/*
 * Holds the compose content for the order screen. The screen lambda wraps the showcase lambda in
 * the themed container, and the showcase lambda emits the delivered footer.
 * composableLambdaInstance wraps each object once into a stored Function2 that callers reuse.
 */
package app.order3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.layout.asComposable
import app.layout.emit
import app.orderdetail.DeliveredFooter
import designtokens.ThemeContainer

object OrderComposables {

    object OrderShowcaseComposable: Function2<Composer, Int, Unit> {
        override fun invoke(
            p1: Composer,
            p2: Int
        ) {
            // Skip the content when the composer reports nothing changed
            if (p2 and 0b1011 != 0b0010 || !p1.skipping) p1.emit { DeliveredFooter() } else p1.skipToGroupEnd()
        }
    }

    object OrderScreenComposable: Function2<Composer, Int, Unit> {
        override fun invoke(
            p1: Composer,
            p2: Int
        ) {
            // `and` binds tighter than `!=`, so p2 is masked first. For p2 = 2 the mask gives
            // 0b0010, and the group is skipped if the composer is skipping. For p2 = 3 it gives
            // 0b0011, so the content is always emitted.
            if (p2 and 0b1011 != 0b0010 || !p1.skipping) p1.emit {
                ThemeContainer.ThemedContent(content = OrderComposables.showcaseComposable.asComposable())
            } else p1.skipToGroupEnd()
        }
    }

    /**
     * Each wrapper gets its own fixed key, and the false argument sets the lambda instance as
     * untracked.
     */
    @Suppress("UNCHECKED_CAST")
    val showcaseComposable: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-225595395, false, OrderShowcaseComposable) as Function2<Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    val orderScreenComposable: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-303540301, false, OrderScreenComposable) as Function2<Composer, Int, Unit>

}
