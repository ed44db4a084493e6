/*
 * Abstract view model contract for the order pager screen. It holds the order list, tab selection
 * and the empty, loading, error and tab-visibility states as LiveData, and exposes a refresh
 * SharedFlow. The fragment's observers and page listener drive it through calls such as selectTab,
 * and the value from getOrderFilter is handed to the current page's order view model.
 */
package app.order.pager

import androidx.lifecycle.LiveData
import app.commons.BaseViewModel
import app.commons.CoroutineContextProvider
import app.commons.Event
import com.telvinor.delivered4all.model.order.domain.Order
import com.telvinor.delivered4all.model.order.domain.OrderDetailMap
import app.order.OrderDetailData
import kotlinx.coroutines.flow.SharedFlow

abstract class OrderPagerViewModel(contextProvider: CoroutineContextProvider) :
    BaseViewModel(contextProvider) {

    abstract fun reloadOrders()

    abstract fun getOrders(): List<Order>

    abstract fun isLoaded(): Boolean

    abstract fun isEmpty(): Boolean

    abstract fun getOrderFilter(): OrderDetailData?

    abstract fun getOrderDetailMap(): LiveData<OrderDetailMap>

    abstract fun dismissDialog()

    abstract fun updateOrderState(
        orders: List<Order>,
        startDelivery: Boolean?,
        completeDelivery: Boolean?,
        isNextPool: Boolean,
        positionToOpen: Int
    )

    abstract fun getEmptyState(): LiveData<Boolean>

    abstract fun getShowTabs(): LiveData<Boolean>

    /**
     * Error and order results come wrapped in Event, which observers read with
     * getContentIfNotHandled.
     */
    abstract fun getErrorState(): LiveData<Event<Boolean>>

    abstract fun getOrderResult(): LiveData<Event<Order>>

    abstract fun getOrderList(): LiveData<List<Order>>

    abstract fun getRefreshFlow(): SharedFlow<Unit>

    abstract fun getLoadingState(): LiveData<Boolean>

    abstract fun getSelectedTab(): Int?

    abstract fun hasPendingOrders(): Boolean

    abstract fun setOrders(orders: List<Order>)

    abstract fun isTabEnabled(position: Int): Boolean

    abstract fun getTabTitle(position: Int): String

    abstract fun getTabCount(): Int

    /**
     * Called by the page change listener for each selected position other than NO_POSITION, before
     * the fragment updates its selected order UI.
     */
    abstract fun selectTab(position: Int)

    abstract fun selectOrder(order: Order)

    abstract fun clearSelection()

    abstract fun refresh()

    abstract fun showOrderDetailMap(orderDetailMap: OrderDetailMap)
}
