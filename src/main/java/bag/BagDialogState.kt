/*
 * Lists the dialogs the bag screen can show. The current one is held in
 * BagUiState.showDialogUiState, which starts as HiddenDialog.
 */
package bag

import app.commons.CybeToData
import app.review.ReviewAction
import com.telvinor.android.ui.widget.vehicleselector.VehicleType

sealed interface BagDialogState {
    object NoDialog : BagDialogState
    data class VehicleChangeDialog(val vehicleType: VehicleType) : BagDialogState
    object HiddenDialog : BagDialogState
    /**
     * Holds the view model's reviewManager. completeDelivery sets this state for a non-guest user
     * when the undelivered list reads exactly one order.
     */
    data class PlayStoreReviewDialog(val reviewManager: ReviewAction) : BagDialogState
    data class CompleteDeliveryDialog(val customerAddress: String, val orderHash: String) : BagDialogState
    /**
     * Both delete variants carry the CybeToData that is later passed to onDialogConfirmed or
     * onDialogAction.
     */
    data class DeleteOrderDialog(val cybeToData: CybeToData) : BagDialogState
    /**
     * Both delete states wrap the same payload type, so handlers can tell the two cases apart only
     * by the state class.
     */
    data class DeleteOrderInDeliveryDialog(val cybeToData: CybeToData) : BagDialogState
}
