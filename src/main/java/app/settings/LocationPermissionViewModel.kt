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
     * One-shot events; every call site here sets true, never false.
     */
    val deniedEvent = SingleLiveEvent<Boolean>()
    val grantedEvent = SingleLiveEvent<Boolean>()
    val rationaleEvent = SingleLiveEvent<Boolean>()
    val settingsEvent = SingleLiveEvent<Boolean>()

    override val isTracking: LiveData<Boolean>
        get() = deniedEvent

    override val isPaused: LiveData<Boolean>
        get() = rationaleEvent

    override val hasLocationPermission: LiveData<Boolean>
        get() = grantedEvent

    override val hasActiveOrder: LiveData<Boolean>
        get() = settingsEvent

    /**
     * Fires the rationale event and records the permission answer as an analytics user flag.
     */
    override fun onTrackingChanged(hasUserPermission: Boolean) {
        rationaleEvent.j(true)
        analyticsManager.setUserFlag(
            "user_locationPermission",
            hasUserPermission
        )
    }

    /**
     * Exactly one event fires per call: grantedEvent for true, deniedEvent for false.
     */
    override fun setTracking(value: Boolean) {
        when (value) {
            true -> grantedEvent.j(true)
            false -> deniedEvent.j(true)
        }
    }

    /**
     * Reports the screen on every resume, not only the first.
     */
    override fun onResume() {
        analyticsManager.trackScreen(AnalyticsScreen.LOCATION_PERMISSION)
    }

    override fun onPause() {
        // Marks the pause as manual on the shared state.
        state.wasPausedManually = true
    }

    override fun showPermissionRationale() {
        rationaleEvent.j(true)
    }
}
