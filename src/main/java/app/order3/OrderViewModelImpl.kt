package app.order3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.model.order.domain.Order

import app.analytics.AnalyticsScreen
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.commons.CoroutineContextProvider
import app.commons.Resource
import app.commons.SingleLiveEvent
import app.commons.UiMessage
import app.common.FlagHolder
import app.common.getErrorMessageRes
import app.common.toErrorState
import app.courier2.Result
import app.delivery.OrderRepository
import app.order2.PaymentStatus
import app.prefs.PrefsHelper as UiHelpers
import landing.OrderAnalyticsTracker
import app.order.OrderDetailData
import app.order2.AssignmentFailure
import app.maps.MapsLauncher
import app.maps.MapsLauncherImpl

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * True only while the current order is in delivery and no completion request is running; for
 * example, isInDeliveryState true with completionResult Success gives true, but with Loading gives
 * false. Both the currentOrder observer and the completionResult observer call it, so the flag
 * follows changes to either source.
 */
private fun OrderViewModelImpl.computeDeliveryEnabled(): Boolean =
    isInDeliveryState.value == true && completionResult.value !is Resource.Loading

/**
 * True while either request is in its Loading state, whether that is the arrival notification or
 * the delivery completion. The notifyArrivalState and completionResult observers both recompute
 * hasError from this, so hasError means "request in flight", not "request failed".
 */
private fun OrderViewModelImpl.hasPendingOperation(): Boolean =
    notifyArrivalState.value is Resource.Loading || completionResult.value is Resource.Loading

/**
 * Holds order detail screen state as LiveData fields derived from currentOrder and from two
 * request results, plus a StateFlow UI state rebuilt on each updateOrder call. Network work runs
 * in the inherited scope.
 */
class OrderViewModelImpl(coroutineContextProvider: CoroutineContextProvider,
                         val orderRepository: OrderRepository,
                         val orderTracker: OrderAnalyticsTracker,
                         val deliveryStatusObserver: FlagHolder,
                         val mapsLauncher: MapsLauncher
):OrderViewModel(coroutineContextProvider) {

    /**
     * Each accessor hands out a private backing field declared further down; the value each one
     * carries is set by the code that writes that field, not by the accessor's name.
     */
    override fun isCancelAllowed(): LiveData<Boolean> = hasError
    override fun isEditAllowed(): LiveData<Boolean> = isNotLoading
    override fun isRefreshing(): LiveData<Boolean> = deliveryStarted

    /**
     * Returns the read-only view of uiStateFlow, which only updateOrder replaces.
     */
    override fun uiState(): StateFlow<app.orderdetail.OrderDetailUiState> = uiState

    private val isNotLoading = MutableLiveData<Boolean>()

    private val hasError =  MutableLiveData<Boolean>()

    private val canNotifyArrival =  MutableLiveData<Boolean>()

    /**
     * Goes to Loading while notifyArrival waits on the client. It then ends as Success(true), or
     * as Failure holding an error string resource id.
     */
    val notifyArrivalState =  MutableLiveData<Resource<Boolean, Int>>()

    val isInDeliveryState = MutableLiveData<Boolean>()

    private val completedOrder = MutableLiveData<Order>()
    private val addressText = SingleLiveEvent<String>()

    private val callCustomerEvent = SingleLiveEvent<Boolean>()
    private val notifyArrivalEvent = SingleLiveEvent<Boolean>()
    private val loadErrorEvent = SingleLiveEvent<Boolean>()
    private val addressVisible = MutableLiveData<Boolean>()
    /**
     * Starts as false so isMapVisible has a value before the first order arrives; most other
     * fields stay empty until first assigned.
     */
    private val isInDeliveryLive = MutableLiveData<Boolean>(false)
    private val deliveryStarted = MutableLiveData<Boolean>()
    private val deliveryFinished = MutableLiveData<Boolean>()
    private val orderLive = MutableLiveData<Order>()
    private val isAssigned = MutableLiveData<Boolean>()
    private val orderListLive = MutableLiveData<List<Order>>()
    private val phoneNumberLive = SingleLiveEvent<String>()
    private val orderDetailsLive = MutableLiveData<Order?>()
    private val noPhoneNumberEvent = SingleLiveEvent<Boolean>()
    private val canCancelLive = MutableLiveData<Boolean>()

    // MVI UI State
    private val uiStateFlow = MutableStateFlow(app.orderdetail.OrderDetailUiState())
    val uiState: StateFlow<app.orderdetail.OrderDetailUiState> = uiStateFlow.asStateFlow()

    override fun currentOrder(): LiveData<Order> {
        return orderLive
    }

    override fun getSelectedOrder(): LiveData<Order?> {
        return orderDetailsLive
    }

    override fun getOrders(): LiveData<List<Order>> {
        return orderListLive
    }

    /**
     * Setting currentOrder first runs the init observer synchronously, because setValue dispatches
     * to observeForever observers immediately. So orderLive and isInDeliveryState are already
     * updated before the lines below run.
     */
    override fun updateOrder(order: Order, isOrderAssigned: Boolean, isDeliveryStarted: Boolean, isDeliveryFinished: Boolean, isNextOrderUpdate: Boolean) {
        currentOrder.value = order
        isAssigned.value = isOrderAssigned
        // Must be set before the UI state is built, because isShowNotifyCustomer reads it; a
        // next-pool update hides the notify-customer action.
        skipNotify = isNextOrderUpdate
        orderDetailsLive.value = order
        // Cancelling is offered only for an assigned order that is not a next-pool update and is
        // neither in delivery nor delivered. For example, an order that is assigned, not in
        // delivery, not delivered and not next-pool gives true.
        canCancelLive.value = !isNextOrderUpdate && isOrderAssigned && !order.isInDelivery && !order.isDelivered
        // Backs getOrder, reportProblem, startDelivery and openMap. Calling any of them before the
        // first updateOrder throws UninitializedPropertyAccessException.
        this.order = order
        // Push MVI UI state alongside LiveData
        uiStateFlow.value = app.orderdetail.OrderDetailUiState(
            isFirstOrder = isOrderAssigned,
            isInDelivery = order.isInDelivery,
            startDelivery = isDeliveryStarted,
            completeDelivery = isDeliveryFinished,
            isNextPool = isNextOrderUpdate,
            isShowNotifyCustomer = order.isInDelivery && isAssigned.value == true && !skipNotify
        )
        // A finished flag on an order already in delivery only publishes the address text and
        // hides the address. A started flag on an order not yet in delivery launches the
        // completion coroutine instead. Any other combination does nothing more.
        if (isDeliveryFinished && order.isInDelivery) {
            addressText.value = currentOrder.value?.fullAddress()
            addressVisible.value = false
        } else if (isDeliveryStarted && !order.isInDelivery) {
            startCompleteDelivery()
        }

    }

    /**
     * Parses as (isAssigned ?: true) && (isInDeliveryState ?: false), so an unset assignment
     * counts as assigned; for example, isAssigned null with isInDeliveryState true yields true.
     */
    override fun isDeliveryStarted(): Boolean = isAssigned.value ?: true && (isInDeliveryState.value ?: false)


    override fun isLoadingOrder(): LiveData<Boolean> {
        return isAssigned
    }

    override fun getOrderDetail(): LiveData<Order> {
        return completedOrder
    }

    override fun isOrderFinished(): Boolean {
        // Returns the next-pool flag stored by the last updateOrder call.
        return skipNotify
    }


    /**
     * Emits the formatted phone number when the order has one, otherwise a no-phone event. With no
     * current order neither event fires, but the tracking call still runs and needs order to be
     * initialised.
     */
    override fun startDelivery() {
        currentOrder.value?.hasPhoneNumber()?.run {
            if (this) {
                val formattedNum = currentOrder.value?.phoneNumber()
                phoneNumberLive.value = formattedNum

            } else {
                noPhoneNumberEvent.value = true
            }
        }
        orderTracker.trackOrderEvent(order, AnalyticsEvent.CustomerCallEvent)


    }

    override fun completeDelivery() {
        addressText.value = currentOrder.value?.fullAddress()
        addressVisible.value = false
    }

    /**
     * Passes the customer's address, place id and coordinates string to the maps launcher. The
     * cast requires mapsLauncher to be a MapsLauncherImpl, otherwise it throws ClassCastException.
     */
    override fun reportProblem() {
        val address = order.fullAddress()
        val placeId = order.customer.placeId
        val coordinates = order.customer.mapsLocationLatLngString()
        (mapsLauncher as MapsLauncherImpl).launchMaps(address, placeId, coordinates)
        orderTracker.trackOrderEvent(order, AnalyticsEvent.MapOpenEvent)
    }

    /**
     * The event is set on the calling thread; notifyArrival then runs later in the view model
     * scope.
     */
    override fun callCustomer() {
        notifyArrivalEvent.value = true
        scope.launch { notifyArrival() }
    }


    override fun openMap() {
        callCustomerEvent.value = true
        orderTracker.trackOrderEvent(order, AnalyticsEvent.CustomerNotifyEvent)
    }

    /**
     * With data present, it is first applied through handleResult; then the screen and an order
     * view event are tracked, the event carrying the reference, hash, restaurant id and whether
     * extra customer info exists. Null data only fires loadErrorEvent.
     */
    override fun trackOrderDetailView(data: OrderDetailData?) {
        data?.let {
            handleResult(it)
            orderTracker.analyticsManager.trackScreen(AnalyticsScreen.ORDER_DETAIL)
            val viewedOrder = it.order
            orderTracker.analyticsManager.trackEvent(
                AnalyticsEvent.OrderViewEvent,
                TrackingParameter.OrderId(viewedOrder.reference),
                TrackingParameter.OrderHash(viewedOrder.orderHash),
                TrackingParameter.RestaurantId(viewedOrder.restaurantId),
                TrackingParameter.ScreenName("orderdetail"),
                TrackingParameter.OrderDeliveryDetails(viewedOrder.hasExtraCustomerInfo().toString())
            )
        } ?: run {
            loadErrorEvent.value = true
        }
    }

    override fun dismissDialog() {
        addressVisible.value = false
    }

    override fun retryLoad() {
       startCompleteDelivery()
    }

    lateinit private var order:Order

    var skipNotify = false

    /**
     * After updateOrder, shows the address again. For an order already in delivery it also sets
     * both the started and finished flags. Null data is ignored.
     */
    override fun handleResult(data: OrderDetailData?) {
        data?.let { updateOrder(it.order,it.isFirstOrder,it.startDelivery,it.completeDelivery,it.isNextPool)
            addressVisible.value = true
            currentOrder.value?.let {
                if (it.isInDelivery) {
                    deliveryFinished.value = true
                    deliveryStarted.value = true
                }
            }
        }
    }

    /**
     * deliveryFinished is set right after launching, without waiting for the coroutine to finish.
     */
    private fun startCompleteDelivery() {
        scope.launch { completeDeliveryCoroutine(this@OrderViewModelImpl) }
        deliveryFinished.value = true
    }

    /**
     * Marks completion as Loading, completes delivery for the current order hash, then posts the
     * outcome. If no order is set, requireNotNull throws IllegalArgumentException inside the
     * coroutine.
     */
    override fun refresh() {
        scope.launch {
            completionResult.value = Resource.Loading()
            val orderHash = requireNotNull(currentOrder.value?.orderHash)
            val result = orderRepository.completeDelivery(orderHash)

            when (result) {
                is Result.Success -> {
                    val newOrder: Order = result.value
                    orderTracker.trackOrderClick(newOrder, AnalyticsScreen.ORDER_DETAIL)
                    // postValue can be called from any thread, and observers receive the value
                    // later on the main thread rather than synchronously.
                    completionResult.postValue(Resource.Success(newOrder))
                    completedOrder.postValue(newOrder)
                }
                is Result.Failure -> {
                    // The failure is cast to AssignmentFailure; its cause supplies both the error
                    // string resource and the message posted to messages.
                    val failure = result.error as AssignmentFailure
                    val errorRes = failure.cause.getErrorMessageRes()
                    completionResult.postValue(Resource.Failure(errorRes))
                    messages.postValue(failure.cause.toErrorState())
                }
            }
        }
    }

    private val isDeliveryActionEnabled = MutableLiveData<Boolean>()

    val completionResult = MutableLiveData<Resource<Order, Int>>()

    val currentOrder = MutableLiveData<Order>()

    /**
     * The observers have no lifecycle owner, so they stay active for as long as this object lives.
     * Property initialisers and init blocks run in textual order, so every field used here is
     * declared above this block.
     */
    init {
        currentOrder.observeForever { state ->
            orderLive.value = state
            isInDeliveryState.value = state.isInDelivery
            if (state.isInDelivery) {
                deliveryStarted.value = true
            }
            isInDeliveryLive.value = state.isInDelivery
            // Arrival notification is allowed only during delivery, with no notify request running
            // and the stored KEY_ORDER_NOTIFIED preference not yet true.
            canNotifyArrival.value = isInDeliveryState.value == true &&
                notifyArrivalState.value !is Resource.Loading &&
                !orderRepository.preferencesManager.prefs.getBoolean("KEY_ORDER_NOTIFIED", false)
            isNotLoading.value = completionResult.value !is Resource.Loading
            isDeliveryActionEnabled.value = computeDeliveryEnabled()
        }
        notifyArrivalState.observeForever {
            hasError.value = hasPendingOperation()
        }
        completionResult.observeForever {
            hasError.value = hasPendingOperation()
            isNotLoading.value = completionResult.value !is Resource.Loading
            isDeliveryActionEnabled.value = computeDeliveryEnabled()
        }
    }


    /**
     * Reports the order's hasAlcohol flag, or false when there is no current order.
     */
    override fun isOffline(): Boolean = currentOrder.value?.hasAlcohol ?: false


    override fun isSubmitting(): LiveData<Boolean> = addressVisible

    override fun isShowcaseVisible(): LiveData<Boolean> = canCancelLive

    override fun isCompleteEnabled(): LiveData<Boolean> = isDeliveryActionEnabled



    override fun isMapVisible(): LiveData<Boolean> = isInDeliveryLive

    override fun isOrderReady(): LiveData<Boolean> = notifyArrivalEvent

    override fun isProgressVisible(): LiveData<Boolean> = deliveryFinished

    override fun getStatusText(): LiveData<String> = phoneNumberLive

    override fun isErrorVisible(): LiveData<Boolean> = loadErrorEvent

    override fun isEmpty(): LiveData<Boolean> = canNotifyArrival

    override fun getOrder(): Order = order

    /**
     * Null when no order is set; the two lines below fall back to false and null in the same case.
     */
    override fun getAddress(): String? = currentOrder.value?.expectedDeliveryTimeFormatted()
    override fun isPickupOnly(): Boolean = currentOrder.value?.hasExpectedDeliveryTime() ?: false
    override fun getTotalPrice(): Double? = currentOrder.value?.paymentAmount()

    /**
     * Falls back to an empty string when there is no current order.
     */
    override fun getCustomerName(): String = currentOrder.value?.paymentCurrencyCode() ?: ""
    override fun isDelivered(): Boolean = currentOrder.value?.hasPaymentInfo() ?: false

    /**
     * Maps payment status to a string resource id: PAID gives the paid label, UNPAID gives the
     * not-paid label, and any other status or a missing order gives null.
     */
    override fun getEstimatedMinutes(): Int?= currentOrder.value?.let { order->
        when (order.paymentStatus()) {
            PaymentStatus.PAID -> R.string.order_detail_paid_label
            PaymentStatus.UNPAID -> R.string.order_detail_not_paid_label
            else -> null
        }
    }

    override fun isRated(): LiveData<Boolean> = noPhoneNumberEvent

    override fun getMessage(): LiveData<String> = addressText

    override fun isRetryVisible(): LiveData<Boolean> = callCustomerEvent


    /**
     * Sets Loading with setValue, so it needs to start on the main thread; it then sends the order
     * hash together with the current user id.
     */
    private suspend fun notifyArrival() {
        notifyArrivalState.value = Resource.Loading()

        val orderHash = requireNotNull(currentOrder.value?.orderHash)

        val result = orderRepository.orderApi.orderClient.notifyArrival(orderHash,
            orderRepository.authLocalDataSource.getUserId())

        when (result) {
            is Result.Success -> {
                // Stores the notified flag so the currentOrder observer keeps canNotifyArrival
                // false on later updates; canNotifyArrival is also cleared right away below.
                UiHelpers.putBoolean(
                    orderRepository.preferencesManager.prefs,
                    "KEY_ORDER_NOTIFIED", true
                )
                notifyArrivalState.postValue(Resource.Success(true))
                canNotifyArrival.postValue(false)
                messages.postValue(UiMessage.StringRes(R.string.customer_notification_success_message))
            }
            is Result.Failure -> {
                // The failure's error is cast to Throwable; the resolved resource id goes into
                // notifyArrivalState, and an error message is posted to messages.
                val throwable = result.error as Throwable
                val errorRes = throwable.getErrorMessageRes()
                notifyArrivalState.postValue(Resource.Failure(errorRes))
                messages.postValue(throwable.toErrorState())
            }
        }
    }
}
