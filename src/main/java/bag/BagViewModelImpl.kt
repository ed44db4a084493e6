/*
 * Loads the courier's order pools from the repository and turns them into one BagUiState flow: the
 * drawer's PoolState, map markers, vehicle type, dialogs and the optimizer banner. One-shot
 * navigation goes out through a SingleLiveEvent. The callbacks object passes drawer actions into
 * dialog resets, repository calls and analytics. setShowOptimizerBanner is the main loading path.
 * It hides the drawer, fetches pools and stores them in the pools field, which most other methods
 * then read. It then runs the banner check and starts route preparation in pendingJob, which
 * onPause and the next load cancel.
 */
package bag

import android.location.Location
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsScreen
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.commons.CybeToData
import app.commons.CoroutineContextProvider
import app.commons.SingleLiveEvent
import app.commons.UpdateOptimizerBannerAcknowledgedAction
import app.commons.UpdateOptimizerBannerShownAction
import androidx.lifecycle.viewModelScope
import app.common.FlagHolder
import app.common.GoogleMapsLauncher
import app.common.toErrorState
import app.courier2.Result
import app.delivery.OrderRepository
import app.maps.GoogleMapAddress
import maps.MapsAppLauncher
import maps.MapsAppLauncherImpl
import app.remoteconfig.AppConfig
import app.remoteconfig.NavigationLinkMethod
import app.review.ReviewAction
import com.google.android.gms.maps.model.LatLng
import com.telvinor.android.ui.widget.vehicleselector.VehicleType
import com.telvinor.delivered4all.model.maps.domain.CourierWaypoint
import com.telvinor.delivered4all.model.order.domain.Location as OrderLocation
import com.telvinor.delivered4all.model.order.domain.Order
import com.telvinor.delivered4all.model.order.domain.Pools
import com.telvinor.delivered4all.order.data.ShowOrderScreenEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import landing.OrderAnalyticsTracker
import location.LocationProvider

/**
 * mapsAppLauncher is read as MapsAppLauncherImpl in onNavigationFABClick to reach its appConfig
 * and context. deliveryStatusObserver only receives whether any loaded order is in delivery.
 */
class BagViewModelImpl(
    coroutineContextProvider: CoroutineContextProvider,
    internal val orderRepository: OrderRepository,
    internal val orderTracker: OrderAnalyticsTracker,
    internal val locationProvider: LocationProvider,
    internal val remoteConfig: AppConfig,
    internal val reviewManager: ReviewAction,
    private val deliveryStatusObserver: FlagHolder,
    private val mapsAppLauncher: MapsAppLauncher
) : BagViewModel(coroutineContextProvider) {

    /**
     * Holds the route-preparation coroutine started in setShowOptimizerBanner. It is cancelled
     * before a newer pools set is stored and in onPause, so an older route computation does not
     * keep running after its pools are replaced.
     */
    private var pendingJob: Job? = null
    /**
     * Replaced only by setShowOptimizerBanner when showBanner is true. Until the first successful
     * load it is empty, so the sequence numbers, start-delivery and navigation paths see no
     * orders.
     */
    internal var pools = Pools(emptyList(), emptyList())
    /**
     * Every change goes through update with copy, so each writer replaces only its own fields and
     * concurrent coroutine updates do not overwrite each other.
     */
    internal val uiStateFlow: MutableStateFlow<BagUiState> = MutableStateFlow(BagUiState())
    /**
     * Written with value, which LiveData only accepts on the main thread, so the event methods
     * below must be called from it.
     */
    internal val events = SingleLiveEvent<BagEvent>()
    /**
     * Exposed as resetSwipeState. postValue is used because it is set from inside the loading
     * coroutine.
     */
    private val inDeliveryFlag = MutableLiveData<Boolean>()
    /**
     * Captured in sendUndeliveredOrders just before the drawer switches to EditMode, keeping the
     * state the drawer was in.
     */
    internal var lastPoolState: PoolState? = null
    /**
     * Most drawer actions end in resetState, which closes any open dialog while leaving pools, map
     * and drawer state untouched.
     */
    private val bagViewModelDialogListeners: BagDrawerCallbacks =
        object : BagDrawerCallbacks {
            override fun onDrawerOpened() {
                resetState()
            }

            override fun onDrawerClosed() {
                resetState()
            }

            // The vehicle is saved and tracked before updateVehicleTypeCoroutine is launched. This
            // is also the path that confirms the VehicleChangeDialog raised by setVehicleType
            // during delivery.
            override fun onVehicleSelected(vehicleType: VehicleType) {
                orderRepository.saveSelectedVehicle(vehicleType.name)
                orderTracker.analyticsManager.trackVehicleType()
                resetState()
                viewModelScope.launch {
                    updateVehicleTypeCoroutine(this@BagViewModelImpl)
                }
            }

            override fun onCallCustomer() {
                resetState()
            }

            // onNavigate and onBack both close the dialog and then raise the swipe reset through
            // showPoolsCompleted.
            override fun onNavigate() {
                resetState()
                showPoolsCompleted()
            }

            // The drawer goes Hidden before the removal call. Only the success path reloads pools,
            // which replaces Hidden with a freshly derived state and clears the notified marker.
            // The failure path posts the error and tracks a claim-error event instead.
            override fun onDialogConfirmed(cybeToData: CybeToData) {
                viewModelScope.launch {
                    setPoolState(PoolState.Hidden)
                    val result = orderRepository.removeOrder(cybeToData.orderHash)
                    when (result) {
                        is Result.Success -> {
                            getPools()
                            orderRepository.clearOrderNotified()
                            orderTracker.apply {
                                analyticsManager.trackEvent(
                                    AnalyticsEvent.OrderUnclaimEvent,
                                    TrackingParameter.OrderId(cybeToData.orderId),
                                    TrackingParameter.OrderHash(cybeToData.orderHash),
                                    TrackingParameter.RestaurantId(cybeToData.restaurantId.orEmpty()),
                                    TrackingParameter.ScreenName(cybeToData.screen.screenName)
                                )
                            }
                        }
                        is Result.Failure -> {
                            // Only the underlying cause of the failure is mapped to the error
                            // state here, unlike the pool loading paths, which map the whole
                            // error.
                            messages.postValue(result.error.cause.toErrorState())
                            orderTracker.apply {
                                analyticsManager.trackEvent(
                                    AnalyticsEvent.OrderClaimErrorEvent,
                                    TrackingParameter.OrderId(cybeToData.orderId),
                                    TrackingParameter.OrderHash(cybeToData.orderHash),
                                    TrackingParameter.RestaurantId(cybeToData.restaurantId.orEmpty()),
                                    TrackingParameter.ErrorMessage(result.error.cause.message.orEmpty()),
                                    TrackingParameter.ScreenName(cybeToData.screen.screenName)
                                )
                            }
                        }
                    }
                }
            }

            // The copied text is handed to completeDelivery inside viewModelScope, so the call
            // ends if the view model is cleared.
            override fun onOrderHashCopied(message: String) {
                viewModelScope.launch {
                    completeDelivery(message)
                }
            }

            // onShowMap and onCloseBag both re-read the persisted vehicle into the UI and close
            // the dialog. This undoes a vehicle shown in the UI by setVehicleType but never
            // confirmed.
            override fun onShowMap() {
                applySavedVehicle()
            }

            override fun onCloseBag() {
                applySavedVehicle()
            }

            override fun onRefresh() {
                resetState()
            }

            // Search opens the list edit mode with the current undelivered orders.
            override fun onSearch() {
                sendUndeliveredOrders()
            }

            override fun onBack() {
                resetState()
                showPoolsCompleted()
            }
        }

    /**
     * Permission is checked once, at construction. If it is granted later, no collection starts
     * for this instance. When it does start, the collector runs for the life of viewModelScope and
     * only logs each fix.
     */
    init {
        // Check if location permission is granted
        if (locationProvider.hasPermission()) {
            // Start listening to location updates
            viewModelScope.launch {
                locationProvider.locationFlow.collect { location ->
                    Log.d(TAG, "Courier Location updated : ${location.latitude}, ${location.longitude}")
                }
            }
        }
    }

    /**
     * Launched directly in viewModelScope and not stored in pendingJob, so onPause does not cancel
     * this route request.
     */
    internal fun requestRoutes(
        courierLocation: CourierWaypoint,
        uniqWaypoints: Set<LatLng>,
        waypoints: List<LatLng>
    ) {
        // Request route
        Log.d(TAG, "Sending a request to Google routes API")
        viewModelScope.launch {
            computePoolRoute(courierLocation, uniqWaypoints, waypoints)
        }
    }

    /**
     * Closes any dialog by setting HiddenDialog; every other field of the UI state is kept.
     */
    private fun resetState() {
        uiStateFlow.update { it.copy(showDialogUiState = BagDialogState.HiddenDialog) }
    }

    /**
     * resetSwipeState is set to true first, then resetSwipeStateCoroutine is launched with this
     * view model.
     */
    private fun showPoolsCompleted() {
        uiStateFlow.update { it.copy(resetSwipeState = true) }
        viewModelScope.launch {
            resetSwipeStateCoroutine(this@BagViewModelImpl)
        }
    }

    /**
     * VehicleType.valueOf needs the stored string to match an enum constant name exactly. This
     * class stores values through vehicleType.name.
     */
    private fun applySavedVehicle() {
        uiStateFlow.update {
            it.copy(
                vehicleType = VehicleType.valueOf(orderRepository.preferencesManager.getSelectedVehicle()),
                showDialogUiState = BagDialogState.HiddenDialog
            )
        }
    }

    /**
     * Does nothing when route optimization is off. Once the banner is acknowledged it is never
     * shown. Otherwise it is shown when optimizerBannerFlow is false and the current pool has more
     * than one order, or when that flow is true and the pool has any order. Example: not
     * acknowledged, flow false, 3 orders gives show. With 1 order the result is false, and since
     * the pool is not empty the banner flag is left as it was.
     */
    internal suspend fun maybeShowOptimizerBanner() {
        if (!orderRepository.config.isRouteOptimizationEnabled) {
            return
        }
        // Takes the first emission of the preferences flow, so this suspends until the data store
        // delivers a value.
        val isOkAcknowledged =
            orderRepository.preferencesManager.acknowledgeOptimizerBannerFlow.first()
        val shouldShowBanner =
            if (!isOkAcknowledged)
                when {
                    !orderRepository.preferencesManager.optimizerBannerFlow.first() &&
                        pools.currentPool.size > 1 -> true

                    orderRepository.preferencesManager.optimizerBannerFlow.first() &&
                        pools.currentPool.isNotEmpty() -> true

                    else -> false
                }
            else false

        if (shouldShowBanner) {
            uiStateFlow.update { it.copy(isShowOptimizerBanner = true) }
            // Showing the banner also writes UpdateOptimizerBannerShownAction to the data store
            // through edit.
            orderRepository.preferencesManager.dataStore.edit(UpdateOptimizerBannerShownAction(true))
        } else {
            // The banner is hidden only when it is acknowledged or the pool is empty; any other
            // negative decision leaves the current banner value as it is.
            if (orderRepository.preferencesManager.acknowledgeOptimizerBannerFlow.first() ||
                pools.currentPool.isEmpty()
            ) {
                uiStateFlow.update { it.copy(isShowOptimizerBanner = false) }
            }
        }
    }

    /**
     * A full reload with the banner check, which also replaces the pools field.
     */
    override fun onBagLoaded() {
        getPools()
    }

    /**
     * Defaults to true, and every call in this class uses true, so every internal reload replaces
     * pools and restarts route preparation.
     */
    private fun getPools(showBanner: Boolean = true) = setShowOptimizerBanner(showBanner)

    /**
     * Only sends the how-to-pool video analytics event; it does not reload pools.
     */
    override fun onBagRefresh() {
        orderTracker.analyticsManager.trackEvent(
            AnalyticsEvent.ThumbnailPlayEvent,
            TrackingParameter.VideoName.VideoNameHowToPool(),
            TrackingParameter.ComponentType.ComponentTypeVideo(),
            TrackingParameter.ScreenName("orderlist")
        )
    }

    /**
     * Tracks the pools field as last stored, together with the alcohol flag passed in.
     */
    override fun setFirstOrderHasAlcohol(hasAlcohol: Boolean) {
        orderTracker.trackPools(pools, hasAlcohol)
    }

    /**
     * isInDelivery is read inside the coroutine, against the drawer state at that moment. During
     * delivery the new type is only shown and a VehicleChangeDialog opens, and nothing is saved
     * until onVehicleSelected. Otherwise the type is saved and tracked at once.
     */
    override fun setVehicleType(vehicleType: VehicleType) {
        viewModelScope.launch {
            if (isInDelivery()) {
                uiStateFlow.update {
                    it.copy(
                        vehicleType = vehicleType,
                        showDialogUiState = BagDialogState.VehicleChangeDialog(vehicleType)
                    )
                }
            } else {
                uiStateFlow.update { it.copy(vehicleType = vehicleType) }
                orderRepository.saveSelectedVehicle(vehicleType.name)
                orderTracker.analyticsManager.trackVehicleType()
            }
        }
    }

    /**
     * The edited list is compared with the stored undelivered orders using list equality, so order
     * matters. If it differs, only the order hashes go to updateOrderSequenceCoroutine. If it is
     * unchanged, the drawer leaves edit mode by re-deriving its state from pools. The edit-done
     * event is tracked in both cases.
     */
    override fun setUnDeliveredOrders(orders: List<Order>) {
        if (pools.unDeliveredOrders() != orders) {
            val newOrder = orders.map { it.orderHash }
            viewModelScope.launch {
                updateOrderSequenceCoroutine(this@BagViewModelImpl, newOrder)
            }
        } else {
            uiStateFlow.update {
                it.copy(
                    bagDrawerUiState = stateFor(pools),
                    showDialogUiState = BagDialogState.HiddenDialog
                )
            }
        }
        orderTracker.sendOrderListEvent(
            orders, AnalyticsEvent.ListEditEvent,
            listOf(
                TrackingParameter.ListAction.ListActionEditDone,
                TrackingParameter.ListItemsType.CurrentDelivery()
            )
        )
    }

    /**
     * The order of checks decides the result. An empty pool shows the tutorial with the
     * remote-config URL. A pool where every order is delivered is Delivered even if
     * areAnyInDelivery would also hold. Only then does any in-delivery order give InDelivery.
     */
    private fun stateFor(pools: Pools): PoolState {
        return when {
            pools.isEmpty() -> PoolState.TutorialShown(remoteConfig.emptyOrdersTutorialUrl)
            pools.areAllOrderDelivered() -> PoolState.Delivered(pools)
            pools.areAnyInDelivery() -> PoolState.InDelivery(pools)
            else -> PoolState.DeliveryNotStarted(pools)
        }
    }

    /**
     * Reads the current drawer state, so it returns false while the drawer is Hidden, Idle or in
     * EditMode, even if orders are out for delivery.
     */
    internal fun isInDelivery(): Boolean {
        return uiState.value.bagDrawerUiState is PoolState.InDelivery
    }

    /**
     * The open event is tracked with the undelivered orders before the drawer switches to EditMode
     * with those orders.
     */
    private fun sendUndeliveredOrders() {
        lastPoolState = uiStateFlow.value.bagDrawerUiState
        val orders = pools.unDeliveredOrders()
        orderTracker.sendOrderListEvent(
            orders, AnalyticsEvent.ListEditEvent,
            listOf(
                TrackingParameter.ListAction.ListActionEditOpen,
                TrackingParameter.ListItemsType.CurrentDelivery()
            )
        )
        uiStateFlow.update {
            it.copy(
                bagDrawerUiState = PoolState.EditMode(
                    pools.unDeliveredOrders()
                )
            )
        }
    }

    /**
     * The first undelivered order becomes the destination and the rest become waypoints. Example:
     * orders A, B, C give destination A and waypoints [B, C]. The coordinates method falls back to
     * each stop's address when it has no coordinates. The place-id method passes "-" for a missing
     * destination id and "" for a missing waypoint id, so the id list stays aligned with the
     * address list. Any other method uses addresses only.
     */
    override fun onNavigationFABClick() {
        val orders = pools.unDeliveredOrders()
        val addresses = orders.map { order ->
            GoogleMapAddress(
                address = order.fullAddress().orEmpty(),
                googleMapPlaceId = order.customer.placeId,
                coordinatesLatLng = order.customer.mapsLocationLatLngString()
            )
        }
        val launcher = mapsAppLauncher as MapsAppLauncherImpl
        val destination = addresses.first()
        val wayPoints = addresses.drop(1)
        when (launcher.appConfig.navigationLinkMethod) {
            NavigationLinkMethod.CoordinatesMethod -> GoogleMapsLauncher.openDirections(
                launcher.context,
                destination.coordinatesLatLng ?: destination.address,
                waypoints = wayPoints.map { it.coordinatesLatLng ?: it.address }
            )
            NavigationLinkMethod.PlaceIdMethod -> GoogleMapsLauncher.openDirectionsWithPlaceIds(
                launcher.context,
                destination.address,
                destination.googleMapPlaceId ?: "-",
                wayPoints.map { it.address },
                wayPoints.map { it.googleMapPlaceId ?: "" }
            )
            else -> GoogleMapsLauncher.openDirections(
                launcher.context,
                destination.address,
                waypoints = wayPoints.map { it.address }
            )
        }

        // References and restaurant ids are joined with commas into one tracking value. The hash
        // parameter is sent empty for this event.
        val orderIds = orders.map { it.reference }.joinToString(",")
        val restaurantIds = orders.map { it.restaurantId }.joinToString(",")

        orderTracker.analyticsManager.trackEvent(
            AnalyticsEvent.MapOpenEvent,
            TrackingParameter.OrderId(orderIds),
            TrackingParameter.OrderHash(""),
            TrackingParameter.RestaurantId(restaurantIds),
            TrackingParameter.ScreenName("orderlist")
        )
    }

    /**
     * The acknowledgement is written before the re-check, so the re-check takes the acknowledged
     * branch and hides the banner.
     */
    override fun onOptimizerBannerOkClick() {
        viewModelScope.launch {
            orderRepository.preferencesManager.dataStore.edit(UpdateOptimizerBannerAcknowledgedAction(true))
            maybeShowOptimizerBanner()
        }
    }

    /**
     * Numbering continues after the delivered orders of the current pool. Example: 2 delivered
     * orders and index 0 give "3".
     */
    override fun getOrderSequenceNumberToDisplay(index: Int): String {
        return (pools.currentPool.count { it.isDelivered } + index + 1).toString()
    }

    /**
     * Passes a mutable copy of the current pool starting at position 0, so the pager cannot change
     * the pools field.
     */
    override fun onStartDeliveryClick() {
        events.value = BagEvent.ToOrderPagerScreen(showOrderScreenEvent = ShowOrderScreenEvent(pools.currentPool.toMutableList(), 0, true))
    }

    /**
     * Opens a copy of the next pool at the swiped index, flagged as the next pool.
     */
    override fun onOrderSwiped(index: Int) {
        events.value = BagEvent.ToOrderPagerScreen(
            showOrderScreenEvent = ShowOrderScreenEvent(
                pools.nextPool.toMutableList(),
                index,
                isNextPool = true
            )
        )
    }

    /**
     * Opens a copy of the current pool at the given index, without the next-pool flag.
     */
    override fun onOrderDeliveredAt(index: Int) {
        events.value =
            BagEvent.ToOrderPagerScreen(
                showOrderScreenEvent = ShowOrderScreenEvent(
                    pools.currentPool.toMutableList(),
                    index
                )
            )
    }

    /**
     * The drawer is Hidden while loading. On failure the error is posted and the drawer goes Idle.
     * On success the badge and the delivery flag are always updated. With showBanner false, pools
     * is not stored and the drawer stays Hidden.
     */
    override fun setShowOptimizerBanner(showBanner: Boolean) {
        setPoolState(PoolState.Hidden)
        viewModelScope.launch {
            val result = orderRepository.getPools()
            if (result is Result.Failure) {
                messages.postValue(result.error.toErrorState())
                setPoolState(PoolState.Idle)
                return@launch
            }
            // Any result that is not Failure is treated as Success at this point.
            val loadedPool = (result as Result.Success).value
            // The badge count is the size of the whole current pool, delivered orders included.
            update(loadedPool.currentPool.size)
            // The flag is only ever posted as true, never reset to false.
            if (loadedPool.areAnyInDelivery() || remoteConfig.isEarlyLocationTrackingEnabled) {
                inDeliveryFlag.postValue(true)
            }

            if (showBanner) {
                // The previous route job is cancelled before pools is replaced, because that job
                // was working from the older pools.
                pendingJob?.cancel()
                pools = loadedPool
                // Launched after pools is assigned, because maybeShowOptimizerBanner reads the
                // pools field, not loadedPool.
                viewModelScope.launch {
                    maybeShowOptimizerBanner()
                }
                val state = stateFor(loadedPool)
                val areAnyInDelivery = loadedPool.areAnyInDelivery()
                deliveryStatusObserver.setFlag(areAnyInDelivery)
                // Tracks the new pools together with whether the derived state is interactive.
                orderTracker.trackPools(pools, state.isInteractive)
                // A completed pool also logs a view of the pool-complete banner, with comma-joined
                // references, hashes and restaurant ids.
                if (state is PoolState.Delivered) {
                    val orderIds = pools.currentPool.map { it.reference }.joinToString(",")
                    val orderHashes = pools.currentPool.map { it.orderHash }.joinToString(",")
                    val restaurantIds = pools.currentPool.map { it.restaurantId }.joinToString(",")
                    orderTracker.analyticsManager.trackEvent(
                        AnalyticsEvent.BannerViewEvent,
                        TrackingParameter.ComponentName2.ComponentNamePoolComplete(),
                        TrackingParameter.ComponentType.ComponentTypeBanner(),
                        TrackingParameter.OrderId(orderIds),
                        TrackingParameter.RestaurantId(restaurantIds),
                        TrackingParameter.OrderHash(orderHashes)
                    )
                }
                // An empty pool resets the map to an empty MapUiState and hides both the banner
                // and the navigation button.
                if (loadedPool.isEmpty()) {
                    orderTracker.analyticsManager.trackEvent(
                        AnalyticsEvent.ThumbnailViewEvent,
                        TrackingParameter.VideoName.VideoNameHowToPool(),
                        TrackingParameter.ComponentType.ComponentTypeVideo(),
                        TrackingParameter.ScreenName("orderlist")
                    )
                    uiStateFlow.update {
                        it.copy(
                            mapUiState = MapUiState(),
                            bagDrawerUiState = state,
                            showDialogUiState = BagDialogState.HiddenDialog,
                            isShowOptimizerBanner = false,
                            isShowNavigationBtn = false
                        )
                    }
                } else {
                    // Only undelivered orders get markers. A set is used for restaurants, so
                    // orders from the same restaurant share one marker, while customers keep one
                    // entry per order with a location.
                    val undelivered = loadedPool.currentPool.filterNot(Order::isDelivered)
                    val restaurants = mutableSetOf<LatLng>()
                    val customers = mutableListOf<LatLng>()
                    undelivered.forEach { order ->
                        order.restaurant.location?.let {
                            restaurants.add(it.toLatLng())
                        }
                        order.customer.location?.let {
                            customers.add(it.toLatLng())
                        }
                    }
                    val mapUiState = MapUiState(restaurants, customers)
                    val selectedVehicle =
                        VehicleType.valueOf(orderRepository.preferencesManager.getSelectedVehicle())
                    uiStateFlow.update {
                        it.copy(
                            mapUiState = mapUiState,
                            bagDrawerUiState = state,
                            isFirstOrderHasAlcohol = loadedPool.isFirstOrderHasAlcohol(),
                            vehicleType = selectedVehicle,
                            showDialogUiState = BagDialogState.HiddenDialog,
                            isShowNavigationBtn = loadedPool.areAnyInDelivery()
                        )
                    }
                    // Prepare route details
                    if (state is PoolState.InDelivery || state is PoolState.DeliveryNotStarted) {
                        // Routes are prepared only for active pools; the Delivered and tutorial
                        // states skip this step. The restaurant set drops repeated locations, and
                        // orders without a location add nothing.
                        val orderList = mutableListOf<LatLng>()
                        val routePoolsList = mutableSetOf<LatLng>()
                        val waypointsList = mutableListOf<LatLng>()

                        val orders = pools.unDeliveredOrders()
                        orders.forEach { order ->
                            // Add restaurant locations to the route pools list
                            order.restaurant.location?.also { loc ->
                                routePoolsList.add(loc.toLatLng())
                            }

                            // Add customer locations to the waypoints list
                            order.customer.location?.also { loc ->
                                waypointsList.add(loc.toLatLng())
                            }
                        }

                        // Nothing to route without customer waypoints
                        if (waypointsList.isEmpty()) return@launch

                        // Up to 8 waypoints, closing the route at the first one
                        orderList.addAll(waypointsList.take(8)  + waypointsList.first())
                        // Example: 10 customer waypoints give 9 route points, and 3 give 4. Copies
                        // of the lists are passed so the launched job does not share these mutable
                        // lists.
                        pendingJob = viewModelScope.launch {
                            preparePoolRouteCoroutine(ArrayList(orderList), ArrayList(waypointsList), this@BagViewModelImpl, routePoolsList)
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog carries the order's full address, or an empty string if it has none, together
     * with its hash, for completing the delivery.
     */
    override fun onOrderSelected(order: Order) {
        uiStateFlow.update {
            it.copy(
                showDialogUiState = BagDialogState.CompleteDeliveryDialog(
                    order.fullAddress().orEmpty(),
                    order.orderHash
                )
            )
        }
    }

    /**
     * The pool-complete banner tap is tracked first. The complete call then moves
     * completePoolUiState from Loading to Empty and reloads pools on success. On failure it moves
     * to Error and also posts the error.
     */
    override fun onStart() {
        val orderIds = pools.currentPool.map { it.reference }.joinToString(",")
        val orderHashes = pools.currentPool.map { it.orderHash }.joinToString(",")
        val restaurantIds = pools.currentPool.map { it.restaurantId }.joinToString(",")
        orderTracker.analyticsManager.trackEvent(
            AnalyticsEvent.BannerSelectEvent,
            TrackingParameter.ComponentName2.ComponentNamePoolComplete(),
            TrackingParameter.ComponentType.ComponentTypeBanner(),
            TrackingParameter.BannerButtonText.BannerButtonTextComplete(),
            TrackingParameter.OrderId(orderIds),
            TrackingParameter.RestaurantId(restaurantIds),
            TrackingParameter.OrderHash(orderHashes)
        )

        viewModelScope.launch {
            uiStateFlow.update { it.copy(completePoolUiState = ViewResult.LoadingResult) }
            when (val result = orderRepository.completePool()) {
                is Result.Success -> {
                    uiStateFlow.update { it.copy(completePoolUiState = ViewResult.EmptyResult) }
                    getPools()
                }
                is Result.Failure -> {
                    uiStateFlow.update { it.copy(completePoolUiState = ViewResult.Error(result.error.message)) }
                    messages.postValue(result.error.toErrorState())
                }
            }
        }
    }

    /**
     * During delivery the list cannot be edited. The dialog state becomes NoDialog and a
     * warning-dialog view is tracked. Otherwise edit mode opens.
     */
    override fun onEditClick() {
        if (isInDelivery()) {
            uiStateFlow.update { it.copy(showDialogUiState = BagDialogState.NoDialog) }
            orderTracker.analyticsManager.trackEvent(
                AnalyticsEvent.DialogViewEvent,
                TrackingParameter.ComponentName2.ComponentNameEditOrderList,
                TrackingParameter.ComponentType.ComponentTypeDialog(),
                TrackingParameter.DialogType.DialogTypeWarning
            )
        } else {
            sendUndeliveredOrders()
        }
    }

    /**
     * The delete dialog type depends on whether the drawer is currently InDelivery; both carry the
     * same data.
     */
    override fun onDialogAction(cybeToData: CybeToData) {
        if (isInDelivery()) {
            uiStateFlow.update {
                it.copy(
                    showDialogUiState = BagDialogState.DeleteOrderInDeliveryDialog(
                        cybeToData
                    )
                )
            }
        } else {
            uiStateFlow.update { it.copy(showDialogUiState = BagDialogState.DeleteOrderDialog(cybeToData)) }
        }
    }

    /**
     * The last known location, if any, triggers a route request with only the courier's position
     * and no waypoints. Pools are reloaded unless the drawer is in EditMode, so an edit in
     * progress is not overwritten.
     */
    override fun onResume() {
        fetchLastUserLocation { location ->
            requestRoutes(
                courierLocation = com.telvinor.delivered4all.model.maps.domain.LatLng(location.latitude, location.longitude).let { CourierWaypoint(it, it, emptyList()) },
                uniqWaypoints = setOf(),
                waypoints = listOf()
            )
        }
        orderTracker.analyticsManager.trackScreen(AnalyticsScreen.ORDER_LIST)
        if (uiState.value.bagDrawerUiState !is PoolState.EditMode) {
            getPools(true)
        }
    }

    override fun onPause() {
        pendingJob?.cancel()
    }

    /**
     * The callback runs only when the location task succeeds with a non-null location. If
     * getLastLocation returns null, no listener is added and the callback never runs.
     */
    override fun fetchLastUserLocation(callback: (Location) -> Unit) {
        locationProvider.getLastLocation()?.addOnSuccessListener { it?.let(callback) }
    }

    /**
     * Exposes inDeliveryFlag, not the resetSwipeState field that showPoolsCompleted sets in the UI
     * state.
     */
    override val resetSwipeState: LiveData<Boolean>
        get() = inDeliveryFlag

    /**
     * Callers get a read-only view; writes stay inside this class through uiStateFlow.
     */
    override val uiState: StateFlow<BagUiState>
        get() = uiStateFlow.asStateFlow()

    override val uiEvents: LiveData<BagEvent>
        get() = events

    /**
     * Sets the close-screen event through value, like the other event methods.
     */
    override fun onNavigationFabClickAction() {
        events.value = BagEvent.CloseScreen
    }

    override val callbacks: BagDrawerCallbacks
        get() = bagViewModelDialogListeners

    /**
     * Suspends while the badge count is stored through the preferences manager.
     */
    private suspend fun update(count: Int) {
        orderRepository.preferencesManager.updateNavigationBadgeOrderCount(badgeCount = count)
    }

    /**
     * Converts only latitude and longitude into the map library's LatLng.
     */
    private fun OrderLocation.toLatLng() = LatLng(latitude, longitude)

    /**
     * Replaces only the drawer state; dialog, map and banner fields are kept.
     */
    internal fun setPoolState(poolState: PoolState) = uiStateFlow.update { it.copy(bagDrawerUiState = poolState) }

    private companion object {
        const val TAG = "BagViewModel"
    }
}
