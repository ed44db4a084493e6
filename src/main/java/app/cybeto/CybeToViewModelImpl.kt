/*
 * Runs the order-claim flow for a courier and exposes its results to the UI as LiveData. Claim
 * requests from a list, QR scan, launch or order detail either raise a confirmation event,
 * depending on a shared flag, or go straight to cybeTo. cybeTo records an analytics event, then
 * assigns the order in a coroutine and posts Loading followed by Success or Failure to
 * claimResult. Each failure type is routed in handleClaimResult to messages, error events,
 * navigation or a repeat-claim request. Scanning is re-enabled through a one-second delayed post,
 * and the getters at the end map each private stream to an interface name.
 */
package app.cybeto

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsScreen
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.tormelio.CybeToRepository
import app.common.FlagHolder
import app.common.toErrorState
import app.commons.CybeToData
import app.commons.CoroutineContextProvider
import app.commons.Event
import app.commons.Resource
import app.commons.SingleLiveEvent
import app.commons.UiMessage
import app.courier2.Result
import app.di.AnalyticsTracker
import app.di.setLoading
import app.obnonix.ConnectCoroutine
import app.obnonix.CybeToViewModel
import app.obnonix.GetRestaurantsCoroutine
import app.obnonix.RemoveOrderCoroutine
import app.order2.AssignmentFailure
import app.remoteconfig.AppConfig
import app.util.SchemaWriter
import auth.repository.AuthRepository
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.model.order.domain.Order
import ralmerix.RalmeRixRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import restaurant.RestaurantConnection

/**
 * Holds per-session state in orderList, claimedOrderHashes and isFirstLoad, alongside the LiveData
 * streams, so one instance must serve the whole claim session.
 */
class CybeToViewModelImpl(
    coroutineContextProvider: CoroutineContextProvider,
    val claimRepository: CybeToRepository,
    val restaurantRepository: RalmeRixRepository,
    private val userSession: AuthRepository,
    private val deliveryStatusObserver: FlagHolder,
    val analyticsTracker: AnalyticsTracker,
    private val remoteConfig: AppConfig
) : CybeToViewModel(coroutineContextProvider) {

    /**
     * Written by both status observers in init, so the most recent of the two status emissions
     * decides its value.
     */
    private val isLoading = MutableLiveData<Boolean>()
    val isProcessing = MutableLiveData<Boolean>()
    val showCompletedDialog = MutableLiveData<Boolean>()
    val orderSelection = SingleLiveEvent<RestaurantConnection>()
    private val claimResult = SingleLiveEvent<Resource<Order, Throwable>>()
    val claimFailure = SingleLiveEvent<Resource<Order, Throwable>>()
    private val showQrScanner = SingleLiveEvent<CybeToData>()
    private val showLaunchDialog = SingleLiveEvent<CybeToData>()
    private val confirmClaimDialog = SingleLiveEvent<CybeToData>()
    private val navigationScreen = SingleLiveEvent<AnalyticsScreen>()
    val isOnline = MutableLiveData<Boolean>()
    private val showRatingPrompt = MutableLiveData<Boolean>()
    /**
     * Set to true by retry, dismiss and enableScanning, and read through isSubmitting.
     */
    private val scanningEnabled = SingleLiveEvent<Boolean>()
    private val claimRequest = SingleLiveEvent<CybeToData>()
    /**
     * True while a status update or a claim Resource is Loading, and false otherwise. Whichever
     * source emitted last decides the value.
     */
    private val combinedState = MediatorLiveData<Boolean>()
    private val errorMessage = MutableLiveData<Event<String>>()
    /**
     * Holds the data passed to removeItem, or null when refresh runs or a claim fails for a guest
     * user.
     */
    private val pendingClaim = SingleLiveEvent<CybeToData?>()
    private val claimedOrder = SingleLiveEvent<Order>()
    private val showRetryDialog = SingleLiveEvent<Boolean>()
    private val showConnectDialog = SingleLiveEvent<Boolean>()
    val deliveryStatusUpdates = MutableLiveData<Resource<Boolean, Int>>()
    val secondaryStatusUpdates = MutableLiveData<Resource<Boolean, Int>>()

    var isFirstLoad = true
    var orderList: List<RestaurantConnection> = emptyList()
    /**
     * Hashes of orders claimed successfully since the last load call. validateNote reads this set.
     */
    val claimedOrderHashes = mutableSetOf<String>()

    init {
        // observeForever needs no lifecycle owner, so isLoading follows both status streams even
        // while no screen is observing.
        deliveryStatusUpdates.observeForever { isLoading.value = it is Resource.Loading }
        secondaryStatusUpdates.observeForever { isLoading.value = it is Resource.Loading }

        // MediatorLiveData only listens to its sources while it has an active observer, so
        // combinedState is updated only while isLoading() is observed.
        combinedState.addSource(isLoading) { combinedState.value = it }
        combinedState.addSource(claimResult) { combinedState.value = it is Resource.Loading }
        combinedState.addSource(claimFailure) { combinedState.value = it is Resource.Loading }
    }

    override fun getUserEmail(): String = userSession.getUserEmail()

    /**
     * Returns true only for a hash that a successful claim added after the last load.
     */
    override fun validateNote(orderHash: String): Boolean {
        return claimedOrderHashes.contains(orderHash)
    }

    /**
     * When the flag is set, a confirmation event is raised and no claim is made yet. Otherwise the
     * order is claimed at once.
     */
    override fun addItem(cybeToData: CybeToData) {
        if (deliveryStatusObserver.getFlag()) confirmClaimDialog.value = cybeToData
        else cybeTo(cybeToData)
    }

    override fun retry() {
        scanningEnabled.value = true
    }

    override fun selectItem(cybeToData: CybeToData) {
        cybeTo(cybeToData)
    }

    /**
     * The ignore call runs in the background, while the status check below reads the current
     * orderList right away. For example, statuses [1, 3] show no dialog, while [1, 2] or an empty
     * list post the dialog and clear isFirstLoad.
     */
    override fun ignoreRestaurant(restaurantId: String) {
        scope.launch { restaurantRepository.ignore(restaurantId) }
        // Shown only when no restaurant connection has status 3
        if (orderList.none { it.status == 3 }) {
            showCompletedDialog.postValue(true)
            isFirstLoad = false
        }
    }

    override fun connectRestaurant(restaurantId: String) {
        deliveryStatusUpdates.setLoading()

        scope.launch { ConnectCoroutine(this@CybeToViewModelImpl, restaurantId) }
    }

    override fun clearSelection() {
        // Restaurants are loaded only for a courier who is not a guest.
        if (!isGuestUser()) scope.launch { GetRestaurantsCoroutine(this@CybeToViewModelImpl) }
    }

    /**
     * Only stores the data. No claim is started here.
     */
    override fun removeItem(cybeToData: CybeToData) {
        pendingClaim.value = cybeToData
    }

    /**
     * Uses the same flag as addItem to choose between the launch dialog and the QR scanner event.
     */
    override fun toggleItem(cybeToData: CybeToData) {
        if (deliveryStatusObserver.getFlag()) showLaunchDialog.value = cybeToData
        else showQrScanner.value = cybeToData
    }

    override fun onItemClick(cybeToData: CybeToData) {
        scope.launch {
            RemoveOrderCoroutine(this@CybeToViewModelImpl, cybeToData)
        }
    }

    override fun dismiss() {
        scanningEnabled.value = true
    }

    /**
     * The retry dialog opens for list, QR and launch claims, and the connect dialog opens for
     * claims from the order detail. Other screens do nothing.
     */
    override fun submit(screen: AnalyticsScreen) {
        when (screen) {
            AnalyticsScreen.ADD_ORDER_LIST, AnalyticsScreen.ADD_ORDER_QR, AnalyticsScreen.LAUNCH -> showRetryDialog.setValue(true)
            AnalyticsScreen.ORDER_DETAIL -> showConnectDialog.setValue(true)
            else -> {}
        }
    }

    override fun loadClaims() {}

    override fun refresh() {
        // A null pending claim is posted only for a guest. A failed claim does the
        // same.
        if (isGuestUser()) pendingClaim.postValue(null)
    }

    /**
     * Steps run in order: an analytics event is tracked synchronously, then the coroutine posts
     * Loading, assigns the order and handles Failure or Success.
     */
    fun cybeTo(orderData: CybeToData) {
        // A claim from the order detail counts as a QR claim. Screens other than the three named ones count as
        // no method.
        val claimMethod = when (orderData.screen) {
            AnalyticsScreen.ADD_ORDER_LIST -> TrackingParameter.ClaimMethod.ClaimMethodList()
            AnalyticsScreen.ADD_ORDER_QR, AnalyticsScreen.ORDER_DETAIL -> TrackingParameter.ClaimMethod.ClaimMethodQr()
            else -> TrackingParameter.ClaimMethod.ClaimMethodNone()
        }
        // Built from the claim-mode experiment's group, " - " and its variant.
        val restaurant = SchemaWriter.join(
            analyticsTracker.environment.info().group,
            " - ",
            analyticsTracker.environment.info().variant
        )
        // A null restaurantId is tracked as an empty string.
        analyticsTracker.tracker.trackEvent(
            AnalyticsEvent.OrderClaimEvent,
            TrackingParameter.OrderId(orderData.orderId),
            TrackingParameter.RestaurantId(orderData.restaurantId ?: ""),
            TrackingParameter.ScreenName(orderData.screen.screenName),
            TrackingParameter.OrderHash(orderData.orderHash),
            TrackingParameter.ExperimentDetails(restaurant),
            claimMethod
        )

        scope.launch {
            // Posted first, so combinedState turns true before the assignment call suspends.
            claimResult.postValue(Resource.Loading())

            val result = claimRepository.assignOrder(orderData.orderHash)
            if (result is Result.Failure) {
                // handleClaimResult runs first and usually waits one second in enableScanning, so
                // the failure tracking and the guest null post happen after that delay.
                handleClaimResult(orderData, result.error)
                analyticsTracker.trackAssignmentFailure(orderData, result.error.code)
                if (isGuestUser()) pendingClaim.postValue(null)
            } else {
                // Any result that is not a Failure is treated as Success, and the cast would throw
                // for any other type.
                val order = (result as Result.Success).value
                claimRepository.preferencesManager.updateNavigationBadgeOrderCount(null, true)

                // The hash is added before Success is posted, so validateNote already returns true
                // when observers receive the order.
                claimedOrderHashes.add(order.orderHash)
                claimResult.postValue(Resource.Success(order))

                // A null address is shown as an empty string.
                messages.postValue(UiMessage.ResourceWithAddress(R.string.add_order_notification_success, order.fullAddress().orEmpty()))
                // The rating prompt, read through isRefreshing, is posted only when the remote
                // config flag is on.
                if (remoteConfig.isEarlyLocationTrackingEnabled) showRatingPrompt.postValue(true)

                // Only QR and launch claims post the claimed order. List and order-detail claims
                // do not.
                if (orderData.screen == AnalyticsScreen.ADD_ORDER_QR || orderData.screen == AnalyticsScreen.LAUNCH) claimedOrder.postValue(
                    order
                )

                enableScanning()
            }
        }
    }

    /**
     * First re-enables scanning after one second, except for expired or same-courier failures.
     * Then it posts Failure, except for same-courier. Finally it routes the failure by type. For
     * example, AssignedToOtherCourier waits one second, posts true to scanningEnabled, posts
     * Failure, then posts a message and an error event carrying the order id.
     */
    private suspend fun handleClaimResult(orderData: CybeToData, failure: AssignmentFailure) {
        if (failure !is AssignmentFailure.OrderAssignmentTimeExpired
            && failure !is AssignmentFailure.AlreadyAssignedToSameCourier)
            enableScanning()

        // A same-courier failure posts no Failure and instead sends the original data to
        // claimRequest, which is read through getSelectedItem.
        val alreadyAssigned = failure is AssignmentFailure.AlreadyAssignedToSameCourier
        if (!alreadyAssigned) claimResult.postValue(Resource.Failure(failure.cause))

        when (failure) {
            is AssignmentFailure.AssignedToOtherCourier -> {
                messages.postValue(UiMessage.ResourceWithOrderId(R.string.add_order_notification_already_claimed, orderData.orderId))
                errorMessage.postValue(Event(orderData.orderId))
            }
            is AssignmentFailure.OrderAssignmentTimeExpired -> navigationScreen.postValue(
                orderData.screen
            )
            is AssignmentFailure.InvalidOrderStatus -> {
                messages.postValue(UiMessage.ResourceOnly(R.string.general_error))
                errorMessage.postValue(Event(orderData.orderId))
            }
            is AssignmentFailure.OrderNotFound -> messages.postValue(
                UiMessage.ResourceOnly(R.string.order_detail_error)
            )
            is AssignmentFailure.AlreadyAssignedToSameCourier -> claimRequest.postValue(orderData)
            else -> messages.postValue(failure.cause.toErrorState())
        }
    }

    /**
     * Suspends the calling coroutine for 1000 ms before the post, which delays every step that
     * follows it in the caller.
     */
    private suspend fun enableScanning() {
        delay(1000)
        scanningEnabled.postValue(true)
    }

    fun isGuestUser(): Boolean = userSession.isGuestUser()

    override fun load() {
        // Clears the claimed hashes, so validateNote returns false for every hash until the next
        // successful claim.
        claimedOrderHashes.clear()
    }

    /**
     * Several getters return streams whose private names differ from the interface names, so check
     * this mapping before changing a field. For example, isSubmitting returns scanningEnabled and
     * isRefreshing returns showRatingPrompt.
     */
    override fun isLoading(): LiveData<Boolean> = combinedState

    override fun getSubmitResult(): LiveData<Resource<Order, Throwable>> = claimResult

    override fun isSubmitting(): LiveData<Boolean> = scanningEnabled

    override fun getSelectedItem(): LiveData<CybeToData> = claimRequest

    override fun isEmpty(): LiveData<Boolean> = isOnline

    override fun getMessage(): LiveData<Event<String>> = errorMessage

    /**
     * claimFailure is a public stream, and in this class it is only read, through this getter and
     * in combinedState.
     */
    override fun getOrderResult(): LiveData<Resource<Order, Throwable>> = claimFailure

    override fun isRefreshing(): LiveData<Boolean> = showRatingPrompt

    override fun getItemEvent(): LiveData<CybeToData> = confirmClaimDialog

    override fun getSubmitEvent(): LiveData<AnalyticsScreen> = navigationScreen

    override fun getOrder(): LiveData<Order> = claimedOrder

    override fun isDetailVisible(): LiveData<Boolean> = showRetryDialog

    override fun isNoteEnabled(): LiveData<Boolean> = showConnectDialog

    override fun isSubmitEnabled(): LiveData<Boolean> = isProcessing

    override fun isProgressVisible(): LiveData<Boolean> = showCompletedDialog

    override fun isEditable(): LiveData<Boolean> = isLoading

    override fun getOpenItems(): LiveData<CybeToData> = showQrScanner

    override fun getClosedItems(): LiveData<CybeToData> = showLaunchDialog

    override fun getAttachments(): LiveData<RestaurantConnection> = orderSelection

    /**
     * Emits null for guests after a refresh or a failed claim, so observers must handle a null
     * value.
     */
    override fun getSelectedItems(): LiveData<CybeToData?> = pendingClaim

}
