/*
 * Renders one lazy-list row for an order through a Compose composer, picking the row's action
 * button and swipe setting from the order's state and position. It first folds change checks for
 * the scope and the index into the dirty bits. It skips the row when both are unchanged and the
 * composer allows skipping, and otherwise reads the order at the index. The first row, when its
 * order is in delivery, gets a complete-delivery action. Any other row gets a
 * show-current-pool-details action, with swiping only for undelivered orders. Each branch opens
 * its own replaceable group, so Compose can swap one for the other.
 */
package app.map

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.layout.emit
import com.telvinor.delivered4all.model.order.domain.Order
import bag.BagDrawerClickListeners
import bag.BagDrawerAction

internal class OrderItemContent(
    private val orders: List<Order>,
    private val clickListeners: BagDrawerClickListeners,
    private val interactive: Boolean,
    private val changedBits: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(items: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        var dirty = flags
        // Zero in bits 0xE means the caller sent no change info for the scope, so it is compared
        // here: 4 marks it changed, 2 unchanged.
        if ((flags and 0xE) == 0) {
            dirty = (if (composer.changed(items)) 4 else 2) or flags
        }
        // The same for the index in bits 0x70: 32 marks it changed, 16 unchanged.
        if ((flags and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }

        // Skips when neither the scope nor the index changed.
        if ((dirty and 0x2DB) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val orderItem = orders[index]
            // For example, an in-delivery order at index 1 takes the else branch and gets the
            // pool-details action.
            when (orderItem.isInDelivery && index == 0) {
                true -> {
                    composer.startReplaceableGroup(-1182520405)
                    val action = BagDrawerAction.CompleteDelivery(clickListeners.onCompleteDeliveryButtonClicked)
                    // The order in delivery at the top keeps the default swipe.
                    composer.emit {
                        OrderItem(
                            order = orderItem,
                            index = index,
                            orderActionButtonUiState = action,
                            onClick = clickListeners.onDeleteButtonClick,
                            onIndexClick = clickListeners.onShowCurrentPoolOrderButtonClick,
                            selected = interactive
                        )
                    }
                    composer.endReplaceableGroup()
                }
                else -> {
                    composer.startReplaceableGroup(-1182519988)
                    val action = BagDrawerAction.ShowCurrentPoolOrderDetails(clickListeners.onShowCurrentPoolOrderButtonClick)
                    // Delivered orders cannot be swiped, while pending ones can.
                    composer.emit {
                        OrderItem(
                            order = orderItem,
                            index = index,
                            orderActionButtonUiState = action,
                            onClick = clickListeners.onDeleteButtonClick,
                            onIndexClick = clickListeners.onShowCurrentPoolOrderButtonClick,
                            selected = interactive,
                            swipeEnabled = !orderItem.isDelivered
                        )
                    }
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
