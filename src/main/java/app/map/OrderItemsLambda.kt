/*
 * Supplies the content of one lazy-list row: for a given index it draws OrderItem for
 * orders[index], passing the captured drag and click handlers and isEnabled as selected; index
 * must lie within orders.
 */
package app.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.commons.CybeToData
import app.layout.emit
import com.telvinor.delivered4all.model.order.domain.Order
import bag.BagDrawerAction

class OrderItemsLambda(
    private val orders: List<Order>,
    private val dragToMove: BagDrawerAction.DragToMove,
    private val onActionButtonClick: (CybeToData) -> Unit,
    private val isEnabled: Boolean,
    private val sizeOffset: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        items: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var changed = changed
        // Compose change tracking: mark whether the item scope and the index changed
        if ((changed and 0b1110) == 0) {
            changed =
                changed or
                        (if (composer.changed(items)) 0b0100 else 0b0010)
        }
        if ((changed and 0b01110000) == 0) {
            changed = changed or
                    (if (composer.changed(index)) 0b0010_0000 else 0b0001_0000)
        }
        // Skips only if Compose is skipping and all three 3-bit slots report unchanged: on a first
        // call with changed 0 where items and index both differ, changed becomes 0b0010_0100, the
        // masked value is 0 and OrderItem is emitted.
        if ((changed and 0b1011011011) != 0b0010010010 || !composer.skipping) {
            // The index click and the swipe flag keep OrderItem's defaults.
            composer.emit { OrderItem(orders[index], index, dragToMove, onActionButtonClick, selected = isEnabled) }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
