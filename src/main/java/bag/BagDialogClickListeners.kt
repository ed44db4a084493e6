/*
 * Bundles the callbacks for four confirmation dialogs (vehicle update, order delete, edit mode
 * during delivery and delivery confirmation), each with positive, negative and dismiss handlers;
 * only the positive handlers take an argument: a VehicleType, the CybeToData to delete, or a
 * String.
 */
package bag

import app.commons.CybeToData
import com.telvinor.android.ui.widget.vehicleselector.VehicleType

data class BagDialogClickListeners(
    val onUpdateVehicleDialogPositiveButtonClick: (VehicleType) -> Unit,
    val onUpdateVehicleDialogNegativeButtonClick: () -> Unit,
    val onUpdateVehicleDialogDismiss: () -> Unit,

    val onDeleteOrderPositiveButtonClick: (CybeToData) -> Unit,
    val onDeleteOrderNegativeButtonClick: () -> Unit,
    val onDeleteOrderDismiss: () -> Unit,

    val onEditModeDuringDeliveryPositiveButtonClick: () -> Unit,
    val onEditModeDuringDeliveryNegativeButtonClick: () -> Unit,
    val onEditModeDuringDeliveryDismiss: () -> Unit,

    val onDeliveryConfirmationPositiveButtonClick: (String) -> Unit,
    val onDeliveryConfirmationNegativeButtonClick: () -> Unit,
    val onDeliveryConfirmationDismiss: () -> Unit,
)
