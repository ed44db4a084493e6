/*
 * Abstract base for tracking screens. Subclasses expose the tracking, pause, permission and
 * active-order flags as LiveData and must implement setTracking, while the change and lifecycle
 * hooks default to doing nothing. The config and state are shared with subclasses and callers.
 */
package app.tracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.commons.PreferencesManager

abstract class TrackingViewModel(
    val config: PreferencesManager
) : ViewModel() {

    abstract fun isTracking(): LiveData<Boolean>

    abstract fun isPaused(): LiveData<Boolean>

    abstract fun hasLocationPermission(): LiveData<Boolean>
    abstract fun hasActiveOrder(): LiveData<Boolean>

    open fun onTrackingChanged(toggleOn: Boolean) {}

    abstract fun setTracking(tracking: Boolean)

    open fun onPermissionsChanged(permission: Boolean, activeOrder: Boolean) {
    }

    open fun onResume() {}

    open fun onPause() {}

    /** What the tracking screens record about the flow; a manual pause is noted here. */
    val state = State()

    /**
     * A plain mutable flag holder, not observable, so changes reach no LiveData observer.
     */
    class State {
        var wasPausedManually = false
    }

}
