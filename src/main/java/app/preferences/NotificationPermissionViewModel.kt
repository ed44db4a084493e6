/*
 * Fits the notification permission screen onto the TrackingViewModel contract. Each of the four
 * overridden getters returns its own single-fire event, so observers of those getters receive
 * shown, granted and denied signals. setTracking marks the screen as shown. A permission change
 * fires granted or denied and records an analytics user flag. Pausing saves that the screen was
 * shown, and resuming logs a screen view.
 */
package app.preferences

import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsTracker
import app.commons.PreferencesManager
import app.commons.SingleLiveEvent
import app.tracking.TrackingViewModel

class NotificationPermissionViewModel(
    preferencesManager: PreferencesManager,
    val analyticsManager: AnalyticsTracker
) : TrackingViewModel(preferencesManager) {

    private val shownEvent = SingleLiveEvent<Boolean>()
    private val unusedEvent = SingleLiveEvent<Boolean>()
    private val grantedEvent = SingleLiveEvent<Boolean>()
    private val deniedEvent = SingleLiveEvent<Boolean>()

    override fun isTracking() = shownEvent
    override fun hasLocationPermission() = unusedEvent
    override fun isPaused() = grantedEvent
    override fun hasActiveOrder() = deniedEvent

    override fun setTracking(enabled: Boolean) {
        // Every call emits true whatever enabled is. It uses the synchronous value setter, so it
        // has to be called on the main thread.
        shownEvent.value = true
    }

    override fun onPermissionsChanged(isEnabled: Boolean, granted: Boolean) {
        // postValue lets permission results arrive from any thread. Only one of the two events
        // fires per call.
        if (granted) {
            grantedEvent.postValue(true)
        } else {
            deniedEvent.postValue(true)
        }

        analyticsManager.setUserFlag("user_notifyPermission", isEnabled)
    }

    override fun onPause() {
        // apply writes the flag in the background, so a read right after the pause still sees the
        // value as stored in memory.
        config.prefs.edit().putBoolean("KEY_NOTIFICATION_SCREEN_SHOWN", true).apply()
    }

    override fun onResume() {
        analyticsManager.trackScreen(AnalyticsScreen.NOTIFICATION_PERMISSION)
    }
}
