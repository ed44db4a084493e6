/*
 * Turns location-permission outcomes into four boolean events and reports the permission state to
 * analytics. setTracking posts to grantedEvent or deniedEvent depending on its argument, while
 * onTrackingChanged and showPermissionRationale both post to rationaleEvent. Each of the four
 * inherited LiveData getters returns one of these events.
 */
package app.settings

import androidx.lifecycle.LiveData
import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsTracker
import app.commons.PreferencesManager
import app.commons.SingleLiveEvent

class LocationPermissionViewModel(
    preferencesManager: PreferencesManager,
    private val analyticsManager: AnalyticsTracker
) : PreferencesViewModel(preferencesManager) {

    /**
     * Every event carries only the value true; observers learn what happened from which event
     * fires.
     */
    val deniedEvent = SingleLiveEvent<Boolean>()
    val grantedEvent = SingleLiveEvent<Boolean>()
    val rationaleEvent = SingleLiveEvent<Boolean>()
    val settingsEvent = SingleLiveEvent<Boolean>()

    override fun isTracking(): LiveData<Boolean>
        = deniedEvent

    override fun isPaused(): LiveData<Boolean>
        = rationaleEvent

    override fun hasLocationPermission(): LiveData<Boolean>
        = grantedEvent

    override fun hasActiveOrder(): LiveData<Boolean>
        = settingsEvent

    override fun onTrackingChanged(hasUserPermission: Boolean) {
        // Fires regardless of the argument; only the analytics flag records whether permission was
        // granted.
        rationaleEvent.postValue(true)
        analyticsManager.setUserFlag(
            "user_locationPermission",
            hasUserPermission
        )
    }

    override fun setTracking(value: Boolean) {
        when (value) {
            // postValue may be called from any thread, and the value reaches observers later on
            // the main thread.
            true -> grantedEvent.postValue(true)
            false -> deniedEvent.postValue(true)
        }
    }

    override fun onResume() {
        // Logs a screen view on every resume.
        analyticsManager.trackScreen(AnalyticsScreen.LOCATION_PERMISSION)
    }

    override fun onPause() {
        state.wasPausedManually = true
    }

    override fun showPermissionRationale() {
        rationaleEvent.postValue(true)
    }
}
