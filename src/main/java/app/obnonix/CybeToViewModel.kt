/*
 * Declares the contract a CybeTo view model fulfils: LiveData streams that the fragment observes,
 * and commands that it calls. The action classes in this package reach these commands through the
 * fragment's cybeToViewModel, for example onItemClick, selectItem, ignoreRestaurant,
 * connectRestaurant, submit, dismiss and retry. Subclasses supply all state and behaviour, and
 * coroutine contexts come from the provider handed to BaseViewModel.
 */
package app.obnonix

import androidx.lifecycle.LiveData
import app.analytics.AnalyticsScreen
import app.commons.BaseViewModel
import app.commons.CybeToData
import app.commons.CoroutineContextProvider
import app.commons.Event
import app.commons.Resource
import com.telvinor.delivered4all.model.order.domain.Order
import restaurant.RestaurantConnection

abstract class CybeToViewModel(contextProviders: CoroutineContextProvider) :
    BaseViewModel(contextProviders) {

    abstract fun getAttachments(): LiveData<RestaurantConnection>

    abstract fun isLoading(): LiveData<Boolean>
    abstract fun isEmpty(): LiveData<Boolean>
    abstract fun isRefreshing(): LiveData<Boolean>
    abstract fun isDetailVisible(): LiveData<Boolean>
    abstract fun isNoteEnabled(): LiveData<Boolean>
    abstract fun isSubmitEnabled(): LiveData<Boolean>
    abstract fun isProgressVisible(): LiveData<Boolean>

    abstract fun isEditable(): LiveData<Boolean>

    /**
     * Open and closed items are separate streams, and each emits a single CybeToData rather than a
     * list.
     */
    abstract fun getOpenItems(): LiveData<CybeToData>

    abstract fun getClosedItems(): LiveData<CybeToData>

    abstract fun getSelectedItems(): LiveData<CybeToData?>

    /**
     * Non-null: the order to show again; getSelectedItems is nullable.
     */
    abstract fun getSelectedItem(): LiveData<CybeToData>

    abstract fun getItemEvent(): LiveData<CybeToData>
    abstract fun getMessage(): LiveData<Event<String>>
    /**
     * Order and submit results arrive as Resource values, with Order as the data type and
     * Throwable as the error type.
     */
    abstract fun getOrderResult(): LiveData<Resource<Order, Throwable>>
    abstract fun getOrder(): LiveData<Order>
    abstract fun getSubmitResult(): LiveData<Resource<Order, Throwable>>
    abstract fun getSubmitEvent(): LiveData<AnalyticsScreen>

    abstract fun isSubmitting(): LiveData<Boolean>

    abstract fun refresh()
    abstract fun load()
    abstract fun loadClaims()
    /**
     * CybeToSubmitAction passes its captured AnalyticsScreen here.
     */
    abstract fun submit(analyticsScreen: AnalyticsScreen)
    abstract fun dismiss()
    abstract fun onItemClick(data: CybeToData)
    abstract fun toggleItem(data: CybeToData)
    /**
     * CybeToReasonAction and CybeToNoteAction pass their reason and note strings into these
     * restaurantId parameters.
     */
    abstract fun ignoreRestaurant(restaurantId: String)
    abstract fun connectRestaurant(restaurantId: String)
    abstract fun removeItem(data: CybeToData)
    abstract fun addItem(data: CybeToData)
    abstract fun selectItem(data: CybeToData)
    abstract fun clearSelection()
    abstract fun retry()

    abstract fun validateNote(note: String): Boolean
    abstract fun getUserEmail(): String
}
