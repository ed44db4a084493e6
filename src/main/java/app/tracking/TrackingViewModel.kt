package app.tracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.commons.PreferencesManager

/**
 * Base for tracking screens. The open hooks default to no-ops, so subclasses override only the
 * events they react to.
 */
abstract class TrackingViewModel(
    val config: PreferencesManager
) : ViewModel() {

    abstract val isTracking: LiveData<Boolean>

    abstract val isPaused: LiveData<Boolean>

    abstract val hasLocationPermission: LiveData<Boolean>
    abstract val hasActiveOrder: LiveData<Boolean>

    open fun onTrackingChanged(tracking: Boolean) {}

    abstract fun setTracking(tracking: Boolean)

    open fun onPermissionsChanged(permission: Boolean, activeOrder: Boolean) {
    }

    open fun onResume() {}

    open fun onPause() {}

}
