/*
 * Keeps the order shown on the detail screen and turns user actions and load results into LiveData
 * that the UI observes. setOrder fills both the order LiveData and currentOrder, and every
 * order-based getter and action reads currentOrder, so setOrder must run first. One-shot outputs
 * such as the phone number, the dialogs and the map data use SingleLiveEvent, and the call and
 * maps actions also record an analytics event.
 */
package orderdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsScreen
import app.analytics2.AnalyticsEvent
import app.commons.CybeToData
import app.commons.CoroutineContextProvider
import app.commons.Event
import app.commons.Resource
import app.commons.SingleLiveEvent
import app.claim.config.ClaimMode
import landing.OrderAnalyticsTracker as OrderTracker
import app.maps.MapsLauncher
import app.order2.DeliveryStatus
import app.remoteconfig.AppConfig
import com.telvinor.delivered4all.model.order.domain.Order
import com.telvinor.delivered4all.model.order.domain.OrderDetailMap

class OrderDetailViewModelImpl(coroutineContextProvider: CoroutineContextProvider,
                               private val orderActions: OrderTracker,
                               private val remoteConfig: AppConfig,
                               private val mapsLauncher: MapsLauncher): OrderDetailViewModel(coroutineContextProvider) {


    private val orderLiveData = MutableLiveData<Order>()
    private val mapDetailLiveData = SingleLiveEvent<OrderDetailMap?>()
    private val loadingLiveData = MutableLiveData<Event<Boolean>>()
    private val errorLiveData = MutableLiveData<Boolean>()
    private val feedbackDialogLiveData = SingleLiveEvent<CybeToData>()
    private val reviewDialogLiveData = SingleLiveEvent<CybeToData>()
    private val phoneNumberLiveData = SingleLiveEvent<String>()
    private val phoneUnavailableLiveData = SingleLiveEvent<Boolean>()
    /**
     * Because this is lateinit, reading it before the first setOrder throws
     * UninitializedPropertyAccessException, and hasAlcohol, isUnassigned and every dialog, call
     * and maps action read it.
     */
    private lateinit var currentOrder: Order

    override fun retryLoading() {
        loadingLiveData.setValue(Event(true))
    }

    override fun setOrderResult(result: Resource<Order, Throwable>) {
        errorLiveData.postValue(result is Resource.Loading)

        // Only a successful result emits a new loading Event. postValue is used here, so this
        // method may be called from a background thread.
        when (result) {
            is Resource.Success -> loadingLiveData.postValue(Event(true))
            is Resource.Loading -> return
            else -> {
            }
        }
    }

    override val hasAlcohol: Boolean
        get() = currentOrder.hasAlcohol

    override val feedbackDialog: LiveData<CybeToData>
        get() = feedbackDialogLiveData

    override val isUnassigned: Boolean
        get() = currentOrder.status ==  DeliveryStatus.UNASSIGNED

    override val phoneNumber: LiveData<String>
        get() = phoneNumberLiveData


    /**
     * Both claim-method flags read the remote config on each access, so they follow config changes
     * without a new setOrder.
     */
    override val isClaimMethodList: Boolean
        get() = remoteConfig.autoClaimMode == ClaimMode.ManualClaim
    override val loadingState: LiveData<Event<Boolean>>
        get() = loadingLiveData
    override val isClaimMethodQr: Boolean
        get() = remoteConfig.autoClaimMode == ClaimMode.AutoClaim
    override val order: LiveData<Order>
        get() = orderLiveData
    /**
     * orderErrorState is backed by the phone-unavailable flag, so it fires only when the call
     * button is pressed for an order reporting no phone number.
     */
    override val orderErrorState: LiveData<Boolean>
        get() = phoneUnavailableLiveData

    override val orderDetailMap: LiveData<OrderDetailMap?>
        get() = mapDetailLiveData

    override val requestFailed: LiveData<Boolean>
        get() = errorLiveData

    override val reviewDialog: LiveData<CybeToData>
        get() = reviewDialogLiveData

    override fun showLoading(){
        loadingLiveData.setValue(Event(true))
    }

    /**
     * setValue must run on the main thread and notifies active observers at once, before
     * currentOrder is assigned on the next line.
     */
    override fun setOrder(order: Order){
        orderLiveData.setValue(order)
        currentOrder = order
    }

    /**
     * This method reads isUnassigned, so setOrder must have run before a Success result arrives.
     */
    override fun updateOrderResult(result: Resource<Order, Throwable>) {
        errorLiveData.postValue(result is Resource.Loading)

        when (result) {
            // Only the claim of the unassigned order shown here closes the detail. A scanned or linked order is
            // claimed before its detail opens, and that claim's result is still held when the detail observes it.
            is Resource.Success -> if (isUnassigned) loadingLiveData.postValue(Event(true))
            is Resource.Loading -> return
            else -> {}
        }
    }

    override fun setOrderDetailMap(map: OrderDetailMap){
        mapDetailLiveData.setValue(map)
    }

    /**
     * hasPhoneNumber returns a nullable Boolean: true emits the number, false raises the
     * unavailable flag, and null emits neither. The call event is tracked in all three cases.
     */
    override fun onCallCustomerButtonClick() {
        currentOrder.hasPhoneNumber()?.let { hasNumber ->
            if (hasNumber) {
                phoneNumberLiveData.setValue(currentOrder.phoneNumber())
            } else {
                phoneUnavailableLiveData.setValue(true)
            }
        }
        orderActions.trackOrderEvent(currentOrder, AnalyticsEvent.CustomerCallEvent)
    }

    /**
     * The review and feedback dialogs carry the same order fields and screen; only the review
     * dialog includes the customer name, while the feedback dialog passes null.
     */
    override fun showReviewDialog() {
        reviewDialogLiveData.setValue(CybeToData(orderId = currentOrder.reference,
            orderHash = currentOrder.orderHash,
            customerName = currentOrder.customerName(),
            restaurantId = currentOrder.restaurantId,
            screen = AnalyticsScreen.ORDER_DETAIL))
    }

    override fun showFeedbackDialog() {
        feedbackDialogLiveData.setValue(CybeToData(orderId = currentOrder.reference,
            orderHash = currentOrder.orderHash,
            customerName = null,
            restaurantId = currentOrder.restaurantId,
            screen = AnalyticsScreen.ORDER_DETAIL))
    }


    /**
     * Opens maps with the full address, the customer's place id and its LatLng string, then tracks
     * the map-open event after launch returns.
     */
    override fun openMaps() {
        currentOrder.let { curratedOrder ->
            mapsLauncher.launch(
                location = curratedOrder.fullAddress(),
                placeId = curratedOrder.customer.placeId,
                locationLatLng = curratedOrder.customer.mapsLocationLatLngString()
            )

            orderActions.trackOrderEvent(curratedOrder, AnalyticsEvent.MapOpenEvent)
        }
    }

}
