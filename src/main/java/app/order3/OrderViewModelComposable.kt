/*
 * Emits OrderDetailScreen bound to the fragment's orderViewModel, which is read inside the emitted
 * content and so must be set before composition runs.
 */
package app.order3

import androidx.compose.runtime.Composer
import app.layout.emit
import app.orderdetail.OrderDetailScreen

class OrderViewModelComposable(
    val fragment: OrderFragment,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        // Skip the content when the composer reports nothing changed
        if (p2 and 0b1011 != 0b0010 || !p1.skipping) p1.emit { OrderDetailScreen(fragment.orderViewModel) }
        else p1.skipToGroupEnd()

    }
}
