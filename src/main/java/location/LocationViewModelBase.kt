/*
 * Abstract view model for location screens: calls to reset the permission state, request a fix and
 * toggle tracking, plus LiveData for availability and one-shot permission events.
 */
package location

import androidx.lifecycle.LiveData
import app.commons.BaseViewModel
import app.commons.CoroutineContextProvider
import app.commons.Event

abstract class LocationViewModelBase(coroutineContextProvider: CoroutineContextProvider) : BaseViewModel(coroutineContextProvider) {
    abstract fun resetPermission()
    abstract fun requestLocation()
    abstract fun setTracking(tracking: Boolean)

    abstract val locationLive: LiveData<LocationAvailability2>
    abstract val permissionState: LiveData<Event<Boolean>>
}
