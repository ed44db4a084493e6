/*
 * Declares the contract of the bag screen's view model. Screen state flows out as uiState and
 * one-shot events as uiEvents, while drawer actions come in through callbacks. The other members
 * take lifecycle calls, list gestures and order data from the screen. The small Function classes
 * in this package wrap single members so they can be passed as plain lambdas.
 */
package bag

import android.location.Location
import androidx.lifecycle.LiveData
import app.commons.BaseViewModel
import app.commons.CybeToData
import app.commons.CoroutineContextProvider
import com.telvinor.android.ui.widget.vehicleselector.VehicleType
import com.telvinor.delivered4all.model.order.domain.Order
import kotlinx.coroutines.flow.StateFlow

abstract class BagViewModel constructor(
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel(coroutineContextProvider) {
    abstract val uiEvents: LiveData<BagEvent>
    abstract val callbacks: BagDrawerCallbacks
    abstract val resetSwipeState: LiveData<Boolean>
    abstract val uiState: StateFlow<BagUiState>

    /**
     * Maps a list position to the order label shown there. OrderSequenceNumberFunction forwards to
     * this method.
     */
    abstract fun getOrderSequenceNumberToDisplay(
        position: Int
    ): String

    /**
     * The default is true, and completeDelivery calls it with no argument after each successful
     * delivery.
     */
    abstract fun setShowOptimizerBanner(showBanner: Boolean = true)

    abstract fun onNavigationFabClickAction()

    abstract fun onOrderSelected(order: Order)

    abstract fun onStart()

    abstract fun onEditClick()

    abstract fun onBagLoaded()

    abstract fun onBagRefresh()

    abstract fun setUnDeliveredOrders(orders: List<Order>)

    abstract fun setVehicleType(vehicleType: VehicleType)

    abstract fun onNavigationFABClick()

    abstract fun onOptimizerBannerOkClick()

    abstract fun onDialogAction(cybeToData: CybeToData)


    abstract fun onOrderDeliveredAt(
        position: Int
    )

    abstract fun onOrderSwiped(
        position: Int
    )

    abstract fun setFirstOrderHasAlcohol(
        hasAlcohol: Boolean
    )

    abstract fun onResume()
    abstract fun onPause()
    abstract fun onStartDeliveryClick()
    /**
     * The location is handed to the callback instead of being returned, and
     * FetchLastUserLocationFunction adapts this to a function value.
     */
    abstract fun fetchLastUserLocation(
        onLocationFetched: (Location) -> Unit
    )
}
