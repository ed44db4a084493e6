/*
 * One-shot events for the screen, published through BagViewModel.uiEvents and posted with
 * setActionOnce.
 */
package bag

import com.telvinor.delivered4all.order.data.ShowOrderScreenEvent

sealed class BagEvent {
    object CloseScreen : BagEvent()
    object LastOrderDelivered : BagEvent()

    data class ToOrderPagerScreen(
        val showOrderScreenEvent: ShowOrderScreenEvent
    ) : BagEvent()
}
