/*
 * Holds the pager's orders, selected tab and paging flags, and reconciles them with pool data from
 * OrderRepository. updateOrderState seeds the state and calls refresh, which fetches pools and
 * takes either the next or the current pool depending on showNextPool. The refreshed list either
 * goes through setOrders, which republishes the list and may signal the end of the pool, or
 * triggers emptyPoolEvent when the pool is empty or the selected order has gone. Every getter
 * reads the same mutable fields, and refresh runs in a coroutine, so its results arrive after the
 * call returns.
 */
package app.order.pager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.common.FlagHolder
import app.common.toErrorState
import app.commons.CoroutineContextProvider
import app.commons.Event
import app.commons.PreferencesManager
import app.commons.SingleLiveEvent
import app.delivery.OrderRepository
import app.order.OrderDetailData
import app.courier2.Result
import com.telvinor.delivered4all.model.order.domain.Order
import com.telvinor.delivered4all.model.order.domain.OrderDetailMap
import com.telvinor.delivered4all.model.order.domain.Pools
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class OrderPagerViewModelImpl(
    coroutineContextProvider: CoroutineContextProvider,
    private val orderRepository: OrderRepository,
    private val deliveryStatusObserver: FlagHolder,
    private val preferencesManager: PreferencesManager,
    private val analyticsManager: AnalyticsTracker
) : OrderPagerViewModel(coroutineContextProvider) {

    private val orderEvents = MutableLiveData<Event<Order>>()
    private val loadingState = MutableLiveData<Event<Boolean>>()
    private val emptyPoolEvent = SingleLiveEvent<Boolean>()
    private val reviewRequestEvent = SingleLiveEvent<Boolean>()
    private val orderDetailLiveData = SingleLiveEvent<OrderDetailMap>()
    private val hasMultipleOrders = MutableLiveData<Boolean>()
    private val ordersLiveData = SingleLiveEvent<List<Order>>()
    /**
     * Created with no replay, so an emission made while nothing collects getRefreshFlow is not
     * kept for later collectors.
     */
    private val reviewRequests = MutableSharedFlow<Unit>()

    /**
     * updateOrderState replaces this list with a new one, while setOrders clears and refills the
     * existing list in place.
     */
    private var orders = mutableListOf<Order>()
    /**
     * Null means no tab is chosen; updateOrderState only seeds it while null, and dismissDialog
     * resets it to null.
     */
    private var selectedTabPosition: Int? = null
    private var hasNextPage: Boolean = false
    private var hasPreviousPage: Boolean = false
    private var showNextPool: Boolean = false

    override fun selectTab(position: Int) {
        selectedTabPosition = position
    }

    override fun getOrders(): List<Order> = orders

    override fun getSelectedTab(): Int? = selectedTabPosition

    override fun getShowTabs(): LiveData<Boolean> = emptyPoolEvent

    override fun getOrderResult(): LiveData<Event<Order>> = orderEvents

    /**
     * Emits whether more than one order is held, as computed by updateHasMultipleOrders.
     */
    override fun getLoadingState(): LiveData<Boolean> = hasMultipleOrders

    /**
     * Emits true from maybeRequestReview when a guest user's orders are all delivered.
     */
    override fun getEmptyState(): LiveData<Boolean> = reviewRequestEvent

    override fun getOrderDetailMap(): LiveData<OrderDetailMap> = orderDetailLiveData

    override fun getOrderList(): LiveData<List<Order>> = ordersLiveData

    /**
     * This flag and the one read by isEmpty come from updateOrderState and are cleared by
     * reloadOrders.
     */
    override fun isLoaded(): Boolean = hasNextPage

    override fun isEmpty(): Boolean = hasPreviousPage

    override fun hasPendingOrders(): Boolean = showNextPool

    override fun showOrderDetailMap(orderDetailMap: OrderDetailMap) {
        orderDetailLiveData.postValue(orderDetailMap)
    }

    override fun getOrderFilter(): OrderDetailData? {
        // Returns null when no tab is selected or the index is past the list; for example,
        // position 2 with two orders gives null.
        val selectedPosition = selectedTabPosition ?: return null
        if (orders.size <= selectedPosition) return null
        return OrderDetailData(
            order = orders[selectedPosition],
            isFirstOrder = selectedPosition == 0,
            startDelivery = hasPreviousPage,
            completeDelivery = hasNextPage,
            isNextPool = showNextPool
        )
    }

    override fun setOrders(orders: List<Order>) {
        this.orders.clear()
        this.orders.addAll(orders)
        // Fires on every setOrders call and is exposed through getErrorState.
        loadingState.value = Event(true)
        ordersLiveData.value = orders
        updateHasMultipleOrders()
        // An empty list also counts as all delivered, so clearing the orders lowers the delivery
        // flag too.
        if (areAllOrdersDelivered()) {
            deliveryStatusObserver.setFlag(false)
        }
        maybeRequestReview()
    }

    private fun areAllOrdersDelivered(): Boolean {
        // Gives true for an empty list as well as for a list whose orders are all delivered.
        val isDeliveryState = orders.isNotEmpty() && orders.all { order -> order.isDelivered }
        return orders.isEmpty() || isDeliveryState
    }

    private fun maybeRequestReview() {
        // Guest user: signal the end of the pool through LiveData
        if (orderRepository.isGuestUser() && areAllOrdersDelivered()) {
            reviewRequestEvent.value = true
        }
        // Otherwise emit a review request and track the dialog view; ReviewHelper stores when it was
        // requested once it shows the prompt
        if (!orderRepository.isGuestUser() && areAllOrdersDelivered()) {
            // emit suspends, so it runs on scope.
            scope.launch { reviewRequests.emit(Unit) }

            analyticsManager.trackEvent(
                AnalyticsEvent.DialogViewEvent,
                TrackingParameter.ComponentName2.ComponentNameCourierAppReview(),
                TrackingParameter.ComponentType.ComponentTypeDialog(),
                TrackingParameter.DialogType.DialogTypeQuestion,
                TrackingParameter.DialogAction.DialogActionView()
            )
        }
    }

    private fun updateHasMultipleOrders() {
        hasMultipleOrders.value = orders.size > 1
    }

    override fun getTabTitle(position: Int): String {
        // Out-of-range positions get an empty title instead of throwing.
        return if (orders.size > position) orders[position].reference else ""
    }

    override fun getTabCount(): Int = orders.size

    override fun clearSelection() {
        emptyPoolEvent.postValue(true)
    }

    override fun getRefreshFlow(): SharedFlow<Unit> = reviewRequests

    override fun getErrorState(): LiveData<Event<Boolean>> = loadingState

    override fun isTabEnabled(position: Int): Boolean {
        // Only the first tab can be enabled, and only while its order is in delivery.
        return orders.size > position && position == 0 && orders[position].isInDelivery
    }

    override fun refresh() {
        scope.launch {
            when (val poolResult = orderRepository.getPools()) {
                is Result.Success -> {
                    val currentPool: Pools = poolResult.value
                    // showNextPool, set by updateOrderState, decides which pool replaces the held
                    // orders.
                    val updatedList: List<Order> =
                        if (showNextPool) {
                            currentPool.nextPool
                        } else {
                            currentPool.currentPool
                        }

                    when {
                        // An empty pool clears the orders without going through setOrders, so
                        // ordersLiveData keeps its last value.
                        updatedList.isEmpty() -> {
                            emptyPoolEvent.value = true
                            orders.clear()
                            deliveryStatusObserver.setFlag(false)
                            maybeRequestReview()
                        }
                        // When the list shrinks, the selection follows its order. With orders [A,
                        // B, C], tab 2 (C) selected and an update to [A, C], the tab becomes 1 and
                        // the list is applied. If C is missing, only emptyPoolEvent fires and the
                        // orders stay as they were.
                        orders.size > updatedList.size -> {
                            val selectedPosition = selectedTabPosition
                            if (selectedPosition != null && !updatedList.contains(orders[selectedPosition])) {
                                emptyPoolEvent.value = true
                            } else {
                                if (selectedPosition != null) {
                                    selectedTabPosition = updatedList.indexOf(orders[selectedPosition])
                                }
                                setOrders(updatedList)
                            }
                        }
                        else -> {
                            // A list of the same size or larger is applied directly, and the
                            // selected index is left as it was.
                            setOrders(updatedList)
                        }
                    }
                }
                is Result.Failure -> {
                    // On failure the held orders are kept, and only the error is published through
                    // messages.
                    messages.value = poolResult.error.toErrorState()
                }
            }
        }
    }

    override fun reloadOrders() {
        // Only the paging flags are reset; the orders and the selection stay as they are.
        hasNextPage = false
        hasPreviousPage = false
    }

    override fun updateOrderState(
        orders: List<Order>,
        hasPreviousPage: Boolean?,
        hasNextPage: Boolean?,
        showNextPool: Boolean,
        currentTabIndex: Int
    ) {
        // toMutableList copies the list, so the in-place clear in setOrders does not touch the
        // caller's list.
        this.orders = orders.toMutableList()
        this.hasPreviousPage = hasPreviousPage ?: false
        this.hasNextPage = hasNextPage ?: false
        this.showNextPool = showNextPool
        // Keeps a selection the user has already made instead of jumping to currentTabIndex.
        if (selectedTabPosition == null) this.selectedTabPosition = currentTabIndex
        updateHasMultipleOrders()
        // Reconciles the state just passed in with the repository's current pools.
        refresh()
    }

    override fun dismissDialog() {
        selectedTabPosition = null
    }

    override fun selectOrder(order: Order) {
        // Publishes the chosen order, then refreshes the pool.
        orderEvents.value = Event(order)
        refresh()
    }
}
