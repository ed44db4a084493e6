/*
 * Defines what the claim list screen observes and calls: read-only LiveData streams for loading,
 * screen mode, list rows, errors and visibility flags, plus actions for loading, searching and
 * guest-list handling.
 */
package app.claim.list

import androidx.lifecycle.LiveData
import app.commons.BaseViewModel
import app.commons.CoroutineContextProvider
import app.commons.Event
import app.commons.Resource

abstract class ClaimListViewModel(coroutineContextProvider: CoroutineContextProvider) : BaseViewModel(coroutineContextProvider) {

    abstract val loading: LiveData<Boolean>
    abstract val screenState: LiveData<ClaimListState>
    abstract val snackbarEvent: LiveData<Event<Boolean>>
    /**
     * Unlike the other members, the query is a plain String, so changes to it are not observed and
     * must be read when needed.
     */
    abstract val searchQuery: String
    abstract val tutorialVisible: LiveData<Boolean>
    abstract val emptyVisible: LiveData<Boolean>
    abstract val orderItems: LiveData<List<ListItem>>
    abstract val errorMessage: LiveData<Resource<Boolean, Int>>

    abstract fun onScreenShown()

    abstract fun clearGuestList()

    abstract fun showTutorial()

    abstract fun enableGuestList()

    abstract fun reloadUnassignedOrders()

    abstract fun removeOrder(orderReference: String)

    abstract fun onSearch(searchQuery: String)

    abstract fun clearSearch()

    abstract fun showAllOrders()

    abstract fun reloadOnResume()
}
