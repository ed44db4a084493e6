package location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.commons.CoroutineContextProvider
import app.commons.Event
import app.courier2.ErrorAwareAuthenticator

class LocationViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val serviceHandler: LocationServiceHandler,
    private val provider: LocationProvider,
    tokenRefresher: ErrorAwareAuthenticator
) : LocationViewModelBase(coroutineContextProvider) {

    private var tracking = false
    /**
     * Makes permissionState emit true only on the first enable after start or after a disable.
     */
    private var pendingEnable = true

    override val permissionState = MutableLiveData<Event<Boolean>>()
    override val locationLive = provider.availability

    init {
        provider.requestUpdates()

        provider.availability.observeForever { availability ->
            if (availability.isAvailable) {
                with(locationLive) {
                    // Enables only when tracking is on, permission and location are both
                    // available, and the service is not already running.
                    if (tracking && locationLive.value?.isAvailable == true && !serviceHandler.isEnabled()) {
                        serviceHandler.enable()
                        if (pendingEnable) {
                            permissionState.value = Event(true)
                            pendingEnable = false
                        }
                    }
                }
            } else {
                // Losing permission or location stops the service and rearms the permission event.
                if (serviceHandler.isEnabled()) {
                    serviceHandler.disable()
                    pendingEnable = true
                }
            }
        }

        // Any authenticator error stops the service. A later availability update can start it
        // again.
        tokenRefresher.errors.observeForever {
            if (serviceHandler.isEnabled()) {
                serviceHandler.disable()
                pendingEnable = true
            }
        }
    }

    override fun resetPermission() {
        // postValue allows calling from any thread.
        permissionState.postValue(Event(false))
    }

    override fun requestLocation() {
        provider.requestUpdates()
    }

    override fun setTracking(tracking: Boolean) {
        this.tracking = tracking
        // Turning tracking on does not enable the service here. That waits for the next available
        // update.
        provider.requestUpdates()
        if (!tracking && serviceHandler.isEnabled()) {
            serviceHandler.disable()
            pendingEnable = true
        }
    }
}
