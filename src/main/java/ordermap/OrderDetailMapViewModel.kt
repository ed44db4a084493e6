package ordermap

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.commons.BaseViewModel
import app.commons.CoroutineContextProvider
import app.commons.Event
import app.maps.MapsLauncher
import com.telvinor.delivered4all.model.order.domain.OrderDetailMap
import location.LocationProvider

/**
 * Map screen of one order: holds the map data that the fragment draws and, while the screen is
 * resumed, the user's latest location. The external-navigation button opens the maps app at the
 * customer; close asks the fragment to go back.
 */
class OrderDetailMapViewModel(
    contextProvider: CoroutineContextProvider,
    private val locationProvider: LocationProvider,
    private val mapsLauncher: MapsLauncher
) : BaseViewModel(contextProvider) {

    private val mapDataLive = MutableLiveData<OrderDetailMap>()
    val mapData: LiveData<OrderDetailMap> = mapDataLive

    /** True once close is clicked: the fragment goes back to the order detail. */
    private val orderDetailLive = MutableLiveData<Event<Boolean>>()
    val orderDetail: LiveData<Event<Boolean>> = orderDetailLive

    var userLocation: Location? = null
        private set

    private val locationObserver = Observer<Location?> { userLocation = it }

    fun setMapData(data: OrderDetailMap) {
        mapDataLive.value = data
    }

    fun onCloseClick() {
        orderDetailLive.value = Event(true)
    }

    fun onActionClicked() {
        val customer = mapDataLive.value?.customer ?: return
        mapsLauncher.launch(customer.address.toDisplayString(), customer.placeId, customer.mapsLocationLatLngString())
    }

    fun onResume() {
        locationProvider.location.observeForever(locationObserver)
    }

    fun onPause() {
        locationProvider.location.removeObserver(locationObserver)
    }
}
