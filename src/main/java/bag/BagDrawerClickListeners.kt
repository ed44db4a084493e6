/*
 * Groups the thirteen bag drawer callbacks into one data class so they can be passed around as a
 * single value.
 */
package bag

import app.commons.CybeToData
import com.telvinor.android.ui.widget.vehicleselector.VehicleType
import com.telvinor.delivered4all.model.order.domain.Order

/**
 * onEditModeDoneButtonClick takes the edited List<Order>, onCompleteDeliveryButtonClicked a single
 * Order, and onDrawerStateChanged a Boolean flag; the rest take nothing or an order number.
 */
data class BagDrawerClickListeners(
        val onAddOrderButtonClick: () -> Unit,
        val onShowCurrentPoolOrderButtonClick: (orderNr: Int) -> Unit,
        val onShowNextPoolOrderButtonClick: (orderNr: Int) -> Unit,
        val onVehicleSelected: (VehicleType) -> Unit,
        val onDeleteButtonClick: (CybeToData) -> Unit,
        val onEditButtonClick: () -> Unit,
        val onEditModeDoneButtonClick: (List<Order>) -> Unit,
        val onStartDeliveryButtonClicked: () -> Unit,
        val onCompleteDeliveryButtonClicked: (Order) -> Unit,
        val onCompletePoolButtonClick: () -> Unit,
        val onTryAgainButtonClicked: () -> Unit,
        val onTutorialVideoPlay: () -> Unit,
        val onDrawerStateChanged: (Boolean) -> Unit
)
