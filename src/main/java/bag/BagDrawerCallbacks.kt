/*
 * Lists the actions from the bag drawer and its dialogs that a handler must answer. BagViewModel
 * exposes one implementation of it through its callbacks property.
 */
package bag

import app.commons.CybeToData
import com.telvinor.android.ui.widget.vehicleselector.VehicleType

interface BagDrawerCallbacks {
    fun onDrawerOpened()

    fun onDrawerClosed()

    fun onVehicleSelected(
        vehicleType: VehicleType
    )

    fun onCallCustomer()

    fun onNavigate()

    /**
     * Receives the CybeToData held by the delete-order dialog states.
     */
    fun onDialogConfirmed(cybeToData: CybeToData)

    fun onOrderHashCopied(
        orderHash: String
    )

    fun onShowMap()

    fun onCloseBag()

    fun onRefresh()

    fun onSearch()

    fun onBack()
}
