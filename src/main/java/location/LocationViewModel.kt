/*
 * Ties the location service to both a tracking flag and live location availability. The service
 * runs only while tracking is on and availability reports both permission and a working provider.
 * Losing either of these, or any token refresh error, disables it. pendingEnable records that the
 * service was stopped or never started, so the next enable also emits a one-shot permission event.
 * Both observers are registered in init and removed in onCleared.
 */
package location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.commons.CoroutineContextProvider
import app.commons.Event
import app.courier2.ErrorAwareAuthenticator

class LocationViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val serviceHandler: LocationServiceHandler,
    private val provider: LocationProvider,
    private val tokenRefresher: ErrorAwareAuthenticator
) : LocationViewModelBase(coroutineContextProvider) {

    private var tracking = false
    /**
     * Starts true so the first successful enable also sends the permission event.
     */
    private var pendingEnable = true

    override val permissionState = MutableLiveData<Event<Boolean>>()
    /**
     * This is the provider's own LiveData, so enableIfAvailable reads the latest availability from
     * it.
     */
    override val locationLive = provider.availability

    private val availabilityObserver = Observer<LocationAvailability2> { availability ->
        if (availability.isAvailable) {
            enableIfAvailable()
        } else {
            if (serviceHandler.isEnabled()) {
                serviceHandler.disable()
                pendingEnable = true
            }
        }
    }

    /**
     * Any error event disables a running service, which stays off until availability or
     * setTracking enables it again.
     */
    private val errorObserver = Observer<Event<Throwable>> {
        if (serviceHandler.isEnabled()) {
            serviceHandler.disable()
            pendingEnable = true
        }
    }

    init {
        // Starts the settings check at once so that availability reports begin arriving.
        provider.requestUpdates()

        provider.availability.observeForever(availabilityObserver)
        tokenRefresher.errors.observeForever(errorObserver)
    }

    // Both observers outlive any screen, so they go with the view model.
    override fun onCleared() {
        provider.availability.removeObserver(availabilityObserver)
        tokenRefresher.errors.removeObserver(errorObserver)
    }

    private fun enableIfAvailable() {
        // All three must hold; for example, with tracking on but no availability reported yet, the
        // value is null and nothing happens. The isEnabled check keeps repeated reports from
        // calling enable twice.
        if (tracking && locationLive.value?.isAvailable == true && !serviceHandler.isEnabled()) {
            serviceHandler.enable()
            if (pendingEnable) {
                permissionState.value = Event(true)
                pendingEnable = false
            }
        }
    }

    override fun resetPermission() {
        // postValue lets this be called off the main thread, and the event is delivered later on
        // the main thread.
        permissionState.postValue(Event(false))
    }

    override fun requestLocation() {
        provider.requestUpdates()
    }

    override fun setTracking(tracking: Boolean) {
        this.tracking = tracking
        // The provider reports availability again only when it changes, so turning tracking on
        // while location is already available enables the service here.
        provider.requestUpdates()
        enableIfAvailable()
        // Turning tracking off stops a running service and arms the permission event for the next
        // enable.
        if (!tracking && serviceHandler.isEnabled()) {
            serviceHandler.disable()
            pendingEnable = true
        }
    }
}
