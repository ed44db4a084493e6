/*
 * Declares the abstract contract that the order screen reads from, and subclasses supply every
 * member. The constructor only forwards the coroutine context provider to BaseViewModel. Plain
 * getters and Boolean checks serve one-off reads, LiveData members carry state for observers, and
 * action methods such as refresh, completeDelivery and startDelivery trigger work. uiState exposes
 * a StateFlow. In this package, OrderDetailScreen receives the whole view model,
 * RefreshOrderAction calls refresh, and RelativeLayoutVisibility reads isDeliveryStarted.
 */
package app.order3

import androidx.lifecycle.LiveData
import app.commons.BaseViewModel
import app.commons.CoroutineContextProvider
import app.order.OrderDetailData
import app.orderdetail.OrderDetailUiState
import com.telvinor.delivered4all.model.order.domain.Order
import kotlinx.coroutines.flow.StateFlow

abstract class OrderViewModel(
    contextProviders: CoroutineContextProvider
) : BaseViewModel(contextProviders) {

    abstract fun getOrder(): Order

    abstract fun getCustomerName(): String

    /**
     * Address, total price and estimated minutes are nullable, so callers must handle a missing
     * value.
     */
    abstract fun getAddress(): String?

    abstract fun getTotalPrice(): Double?

    abstract fun getEstimatedMinutes(): Int?

    abstract fun getMessage(): LiveData<String>

    abstract fun getOrders(): LiveData<List<Order>>

    /**
     * The four Boolean flags travel together with the order, and the subclass decides what each
     * one does.
     */
    abstract fun updateOrder(
        order: Order,
        navigation: Boolean,
        confirmDelivery: Boolean,
        nextPickup: Boolean,
        completeDelivery: Boolean
    )

    abstract fun getSelectedOrder(): LiveData<Order?>

    abstract fun getStatusText(): LiveData<String>

    abstract fun isOrderFinished(): Boolean

    abstract fun isDelivered(): Boolean

    abstract fun isRated(): LiveData<Boolean>

    abstract fun isRetryVisible(): LiveData<Boolean>

    abstract fun isEditAllowed(): LiveData<Boolean>

    abstract fun isCancelAllowed(): LiveData<Boolean>

    abstract fun isSubmitting(): LiveData<Boolean>

    abstract fun isCompleteEnabled(): LiveData<Boolean>

    abstract fun isMapVisible(): LiveData<Boolean>

    abstract fun isLoadingOrder(): LiveData<Boolean>

    abstract fun isErrorVisible(): LiveData<Boolean>

    abstract fun isEmpty(): LiveData<Boolean>

    abstract fun getOrderDetail(): LiveData<Order>

    /**
     * Both tracking and handleResult accept a null OrderDetailData.
     */
    abstract fun trackOrderDetailView(data: OrderDetailData?)

    abstract fun isProgressVisible(): LiveData<Boolean>

    abstract fun isRefreshing(): LiveData<Boolean>

    abstract fun refresh()

    abstract fun handleResult(data: OrderDetailData?)

    abstract fun currentOrder(): LiveData<Order>

    abstract fun retryLoad()

    abstract fun dismissDialog()

    abstract fun openMap()

    abstract fun callCustomer()

    abstract fun reportProblem()

    abstract fun completeDelivery()

    abstract fun startDelivery()

    abstract fun isShowcaseVisible(): LiveData<Boolean>

    abstract fun isOrderReady(): LiveData<Boolean>

    abstract fun isPickupOnly(): Boolean

    abstract fun isOffline(): Boolean

    abstract fun isDeliveryStarted(): Boolean

    /**
     * A StateFlow always holds a current value, so a new collector gets the latest state at once.
     */
    abstract fun uiState(): StateFlow<OrderDetailUiState>
}
