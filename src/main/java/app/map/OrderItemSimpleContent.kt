package app.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.layout.emit
import com.telvinor.delivered4all.model.order.domain.Order
import bag.BagDrawerClickListeners
import bag.BagDrawerAction

internal class OrderItemSimpleContent(
    private val orders: List<Order>,
    private val clickListeners: BagDrawerClickListeners,
    private val interactive: Boolean,
    private val changedBits: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(items: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        var dirty = flags
        if ((flags and 0xE) == 0) {
            dirty = (if (composer.changed(items)) 4 else 2) or flags
        }
        if ((flags and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }

        // Skips when neither the scope nor the index changed.
        if ((dirty and 0x2DB) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Throws if index is outside orders.
            val orderItem = orders[index]
            // Every row offers the next pool's details, and a tap on the row opens them as well.
            val action = BagDrawerAction.ShowNextPoolOrderDetails(clickListeners.onShowNextPoolOrderButtonClick)
            // With a single branch, no replaceable group is opened. The swipe keeps its default.
            composer.emit {
                OrderItem(
                    order = orderItem,
                    index = index,
                    orderActionButtonUiState = action,
                    onClick = clickListeners.onDeleteButtonClick,
                    onIndexClick = clickListeners.onShowNextPoolOrderButtonClick,
                    selected = interactive
                )
            }
        }
    }
}
