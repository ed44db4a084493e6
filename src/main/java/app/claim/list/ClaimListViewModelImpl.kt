/*
 * Loads unassigned orders from the repository, keeps the full order and restaurant lists in
 * memory, and turns them into grouped list rows for the screen. Loads and searches run as
 * coroutines on the base scope. A running load blocks new loads and cancels any pending search,
 * and a finished load re-applies the current query through onSearch. Results leave only through
 * LiveData, with postValue used inside coroutines and setValue on the caller's thread. Guest users
 * skip loading and get the guest-list mode instead.
 */
package app.claim.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsTracker
import app.tormelio.CybeToRepository
import app.commons.CoroutineContextProvider
import app.commons.Event
import app.commons.Resource
import app.common.getErrorMessageRes
import app.courier2.Result
import app.di.setLoading
import app.unassigned.Restaurant as Restaurant2
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.model.order.domain.Order
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ClaimListViewModelImpl(
    coroutineContextProvider: CoroutineContextProvider,
    private val orderRepository: CybeToRepository,
    private val analyticsManager: AnalyticsTracker
) : ClaimListViewModel(coroutineContextProvider) {
    private var unassignedOrdersJob: Job? = null
    private var searchJob: Job? = null
    /**
     * Set by enableGuestList and cleared by clearGuestList; onScreenShown tracks the guest-list
     * screen only while this is true.
     */
    private var guestListPending: Boolean = false
    private val _errorMessage = MutableLiveData<Resource<Boolean, Int>>()
    private val _orderItems = MutableLiveData<List<ListItem>>()
    private val _screenState = MutableLiveData<ClaimListState>()
    private val _snackbarEvent = MutableLiveData<Event<Boolean>>()
    private val _loading = MutableLiveData<Boolean>()
    private val _emptyVisible = MutableLiveData<Boolean>()
    private val _tutorialVisible = MutableLiveData<Boolean>()
    private var _searchQuery: String = ""
    private var allOrders = mutableListOf<Order>()
    private var restaurants = mutableListOf<Restaurant2>()

    init {
        // Every change to the error resource drives both loading and emptyVisible: both are true
        // while the resource is Resource.Loading and false for any other value.
        _errorMessage.observeForever { resource ->
            _loading.setValue(resource is Resource.Loading)
            _emptyVisible.setValue(resource is Resource.Loading)
        }
    }

    override val loading: LiveData<Boolean>
        get() = _loading
    override val screenState: LiveData<ClaimListState>
        get() = _screenState
    override val snackbarEvent: LiveData<Event<Boolean>>
        get() = _snackbarEvent
    override val searchQuery: String
        get() = _searchQuery
    override val tutorialVisible: LiveData<Boolean>
        get() = _tutorialVisible
    override val emptyVisible: LiveData<Boolean>
        get() = _emptyVisible
    override val orderItems: LiveData<List<ListItem>>
        get() = _orderItems
    override val errorMessage: LiveData<Resource<Boolean, Int>>
        get() = _errorMessage


    override fun onScreenShown() {
        if (orderRepository.authLocalDataSource.isGuestUser()) {
            if (guestListPending) {
                analyticsManager.trackScreen(AnalyticsScreen.ADD_ORDER_GUEST_LIST)
            }
            _screenState.setValue(ClaimListState.GuestListState)
        } else {
            _searchQuery = ""
            loadUnassignedOrders()
            analyticsManager.trackScreen(AnalyticsScreen.ADD_ORDER_LIST)
            _emptyVisible.setValue(_errorMessage.value is Resource.Loading)
        }
    }

    override fun clearGuestList() {
        guestListPending = false
    }

    override fun showTutorial() {
        _tutorialVisible.setValue(true)
    }

    override fun enableGuestList() {
        _emptyVisible.setValue(false)
        guestListPending = true
    }

    override fun reloadUnassignedOrders() {
        loadUnassignedOrders()
    }

    override fun removeOrder(orderReference: String) {
        // Only the first order with this reference is removed; an unknown reference leaves the
        // list unchanged but still reposts it.
        val claimedOrder = allOrders.firstOrNull { it.reference == orderReference }
        if (claimedOrder != null) {
            allOrders.remove(claimedOrder)
        }

        // The rows are rebuilt from allOrders, not from search results, so afterwards they cover
        // every remaining order.
        val newOrders = buildListItems(restaurants, allOrders)

        _orderItems.postValue(newOrders)
    }

    override fun onSearch(searchQuery: String) {
        _searchQuery = searchQuery

        // Cancelling first means only the latest query can post results.
        cancelSearch()

        searchJob = scope.launch {
            _loading.postValue(false)

            val filteredItems = filterItems(searchQuery)

            if (filteredItems.isEmpty()) {
                _screenState.postValue(ClaimListState.EmptyState)
            } else {
                val newOrders = buildListItems(restaurants, filteredItems)

                _screenState.postValue(ClaimListState.ContentState)
                _orderItems.postValue(newOrders)
                _snackbarEvent.postValue(Event(true))
            }
        }
    }

    override fun clearSearch() {
        _searchQuery = ""
        loadUnassignedOrders()
    }

    override fun showAllOrders() {
        _searchQuery = ""

        val newOrders = buildListItems(restaurants, allOrders)

        // setValue applies ContentState at once while the rows arrive later through postValue, so
        // observers can briefly see ContentState with the previous rows.
        _screenState.setValue(ClaimListState.ContentState)
        _orderItems.postValue(newOrders)
    }

    override fun reloadOnResume() {
        loadUnassignedOrders()
    }

    /**
     * Groups orders under their restaurant in restaurant order, numbering each group from 1. For
     * restaurants A and B, with orders a1 and a2 belonging only to A, the result is Header(A, 2),
     * a1 as 1, a2 as 2, then Header(B, 0) followed by a no-orders row, or a not-found row when a
     * search query is set. Orders whose restaurantId matches no restaurant are left out.
     */
    private fun buildListItems(
        restaurants: List<Restaurant2>,
        filteredOrders: List<Order>,
    ): List<ListItem> {
        val listItems = mutableListOf<ListItem>()
        val deliveredItems = mutableListOf<ListItem>()

        for (restaurant in restaurants) {
            val orders =
                filteredOrders.filter { it.restaurantId == restaurant.id }.mapIndexed { index, it ->
                    ListItem.OrderItem(it, index + 1)
                }
            val headerItem = ListItem.HeaderItem(restaurant, orders.size)

            // Restaurants without matching orders are listed after the others
            if (headerItem.orderCount == 0) {
                if (_searchQuery.isBlank()) {
                    deliveredItems.addAll(listOf(headerItem, ListItem.NoOrdersItem()))
                } else {
                    deliveredItems.addAll(listOf(headerItem, ListItem.NotFoundItem()))
                }
            } else {
                listItems.add(headerItem)
                listItems.addAll(orders)
            }
        }

        listItems.addAll(deliveredItems)
        return listItems
    }

    private fun cancelSearch() {
        searchJob?.also { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
    }

    private fun loadUnassignedOrders() {
        // An active load is left to finish and this call is dropped. Otherwise a pending search is
        // cancelled so its older results cannot post over the new ones.
        if (unassignedOrdersJob?.isActive == true) {
            return
        } else {
            cancelSearch()
        }

        unassignedOrdersJob = scope.launch {
            _errorMessage.setLoading()

            when (val result = orderRepository.getUnassignedOrders()) {
                is Result.Success -> {
                    val data = result.value
                    // A successful response without restaurants is handled as a failure with the
                    // general error message.
                    if (data.restaurants.isEmpty()) {
                        _screenState.postValue(ClaimListState.FetchFailedState)
                        _errorMessage.postValue(Resource.Failure(R.string.general_error))
                    } else {

                        restaurants = data.restaurants.toMutableList()
                        allOrders = data.orders.toMutableList()

                        _errorMessage.postValue(Resource.Success(true))

                        // A stored query is re-applied by launching a search on the fresh data.
                        if (_searchQuery.isNotEmpty()) {
                            onSearch(_searchQuery)
                        } else {
                            val newOrders = buildListItems(data.restaurants, data.orders)

                            _screenState.postValue(ClaimListState.ContentState)
                            _orderItems.postValue(newOrders)
                        }
                    }
                }
                is Result.Failure -> {
                    _errorMessage.postValue(Resource.Failure(result.error.getErrorMessageRes()))
                    _screenState.postValue(ClaimListState.NoConnectionState)
                }
            }
        }
    }

    /**
     * An order matches if its customer name contains the whole query, ignoring case, or if its
     * full address contains every space-separated word of the query. For "12 main" the words are
     * 12 and main, so an address holding both matches in any order. A blank query leaves no words,
     * and all() on an empty list is true, so every order matches.
     */
    private fun filterItems(searchQuery: String): List<Order> {
        val zipCodeList = searchQuery.split(" ").toMutableList()
        // Repeated spaces split into empty strings, which are dropped here so they don't count as
        // words.
        zipCodeList.removeAll { it.isBlank() }

        return allOrders.filter {
            it.customerName().orEmpty().contains(searchQuery, true) || zipCodeList.all { zipCodeFilter ->
                it.fullAddress().orEmpty().contains(zipCodeFilter, true)
            }
        }
    }
}
