/*
 * Describes the bag drawer's possible actions as a dismiss object or data classes each carrying
 * the callback or ListState it needs.
 */
package bag

import com.telvinor.delivered4all.model.order.domain.Order
import reorder.ListState

sealed interface BagDrawerAction {
    object DismissAction : BagDrawerAction
    data class UnCybeTo(val onActionButtonClick: () -> Unit) : BagDrawerAction
    data class CybeTo(val onCybeTo: () -> Unit) : BagDrawerAction
    data class DragToMove(val listState: ListState) : BagDrawerAction
    data class CompleteDelivery(val onActionButtonClick: (Order) -> Unit) : BagDrawerAction
    /**
     * ShowCurrentPoolOrderDetails and ShowNextPoolOrderDetails have the same shape, so only their
     * type tells them apart.
     */
    data class ShowCurrentPoolOrderDetails(val onActionButtonClick: (orderNr: Int) -> Unit) :
        BagDrawerAction

    data class ShowNextPoolOrderDetails(val onActionButtonClick: (orderNr: Int) -> Unit) :
        BagDrawerAction
}
