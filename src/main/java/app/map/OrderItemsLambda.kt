package app.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.telvinor.delivered4all.model.order.domain.Order
import bag.BagDrawerAction

/**
 * Item content for a lazy list of orders. The list calls it with an item index, which must stay
 * within orders. isEnabled and sizeOffset are fixed when the object is built.
 */
class OrderItemsLambda(
    private val orders: List<Order>,
    private val dragToMove: BagDrawerAction.DragToMove,
    private val onActionButtonClick: (Order) -> Unit,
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
        // The item is redrawn unless every 3-bit slot reports "same" (binary 010) and the composer
        // allows skipping. Otherwise the last output is kept.
        if ((changed and 0b1011011011) != 0b0010010010 || !composer.skipping) {
            // Shifting by 6 moves sizeOffset's bits two 3-bit slots up, so they line up with later
            // parameters of OrderItem.
            val shiftedOffset = sizeOffset shl 6
            OrderItem(
                orders[index],
                index,
                dragToMove,
                onActionButtonClick,
                null,
                isEnabled,
                false,
                composer,
                (((changed and 0x70) or (changed and 0xe)) and 0x70) or 8 or (sizeOffset and 0x380) or
                        (shiftedOffset and 0x1c00) or (shiftedOffset and 0x70000),
                80
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
