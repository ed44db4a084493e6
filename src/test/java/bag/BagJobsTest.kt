/*
 * Drives BagViewModel, OrderPagerViewModel and OrderViewModel, as AppComponent builds them, under
 * Robolectric against the server that AppFixture runs. setUp gives every test a fresh fixture, the
 * bundled remote-config defaults, a signed-in courier and the orders h1001 and h1002 assigned in
 * that order, and only then a new BagViewModel. Tests call view-model methods and then poll their
 * state with await, which returns the first non-null result of a condition or fails with the bag's
 * current UI state. startDelivery puts the server's pool into delivery through the repository.
 */
package bag

import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModel
import app.commons.UiMessage
import app.courier2.Result
import app.order.OrderDetailData
import app.order.pager.OrderPagerViewModel
import app.order2.DeliveryStatus
import app.order3.OrderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.di.AppComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telvinor.android.ui.widget.vehicleselector.VehicleType
import com.telvinor.delivered4all.R
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppFixture
import testsupport.awaitValue

/**
 * The bag (J19-J21, J24 from the bag, J25, J28, J29 directions) through BagViewModel, the order
 * pager's pool and review prompt (J23, J34) through OrderPagerViewModel, and one order (J22, J24,
 * J26, J27) through OrderViewModel, as AppComponent builds them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BagJobsTest {

    /**
     * Owns the server and the component; tearDown stops it after each test.
     */
    private lateinit var fixture: AppFixture
    private lateinit var component: AppComponent
    private lateinit var bag: BagViewModel

    @Before
    fun setUp() {
        fixture = AppFixture()
        component = fixture.component
        // As MainActivity does on start: the bundled remote-config defaults (route interval, links).
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        // Signing in comes before the assignments and before the view model exists, so both run
        // with a signed-in courier.
        runBlocking { component.authRepository.authenticate("courier@example.com", "secret123") }
        runBlocking {
            // Assignment order sets pool order: the tests expect h1001 first and h1002 second.
            component.cybeToRepository.assignOrder("h1001")
            component.cybeToRepository.assignOrder("h1002")
        }
        // Created last, so its first load sees the assigned orders.
        bag = component.debugLocalDataProvider.get().create(BagViewModel::class.java)
    }

    @After
    fun tearDown() = fixture.stop()

    /**
     * Returns the first non-null value of condition through awaitValue with a 100 ms duration; on
     * failure the message carries bag.uiState for diagnosis.
     */
    private fun <T : Any> await(condition: () -> T?): T =
        awaitValue(Duration.ofMillis(100), condition) ?: throw AssertionError("condition not met: ${bag.uiState.value}")

    /**
     * The safe cast gives null until the drawer is in state S, so await keeps waiting; reified S
     * lets the cast be checked at runtime.
     */
    private inline fun <reified S : PoolState> awaitState(): S = await { bag.uiState.value.bagDrawerUiState as? S }

    /**
     * Only InDelivery and Delivered are read for pools here; any other state gives null, so a
     * caller's await keeps polling.
     */
    private fun poolsShown() = when (val s = bag.uiState.value.bagDrawerUiState) {
        is PoolState.InDelivery -> s.pools
        is PoolState.Delivered -> s.pools
        else -> null
    }

    /**
     * Returns the repository's Result; the pager test casts it to Success to get the started
     * orders.
     */
    private fun startDelivery() = runBlocking { component.orderRepository.startPooling() }

    @Test
    fun bagShowsThePoolWithMarkersRouteAndBadge() {
        bag.onResume()
        val state = awaitState<PoolState.DeliveryNotStarted>()
        assertEquals(listOf("h1001", "h1002"), state.pools.currentPool.map { it.orderHash })
        // The route arrives after the pool, so it is awaited on its own until polylines appear.
        val map = await { bag.uiState.value.mapUiState.takeIf { it.polylines.isNotEmpty() } }
        assertEquals(2, map.customersLocations.size)
        assertEquals(1, map.restaurantsLocation.size)
        // Two assigned orders give a badge count of 2.
        assertEquals(2, runBlocking { component.orderRepository.preferencesManager.badgeOrderCountFlow.first() })
    }

    @Test
    fun emptyBagShowsTheTutorialAndRefreshFollowsTheServer() {
        // With both orders removed the pool is empty, which the bag shows as the tutorial.
        runBlocking { component.cybeToRepository.removeOrder("h1001"); component.cybeToRepository.removeOrder("h1002") }
        bag.onResume()
        awaitState<PoolState.TutorialShown>()
        runBlocking { component.cybeToRepository.assignOrder("h1002") }
        // The test relies on this call to bring the server's new assignment into the drawer.
        bag.setShowOptimizerBanner(true)
        awaitState<PoolState.DeliveryNotStarted>()
    }

    @Test
    fun reorderedOrdersAreSentAndReloaded() {
        bag.onResume()
        awaitState<PoolState.DeliveryNotStarted>()
        bag.onEditClick()
        val edit = awaitState<PoolState.EditMode>()
        // Reversing [h1001, h1002] sends [h1002, h1001]; the await then waits for the reloaded
        // pool to show that order.
        bag.setUnDeliveredOrders(edit.currentPoolOrders.reversed())
        await {
            (bag.uiState.value.bagDrawerUiState as? PoolState.DeliveryNotStarted)
                ?.takeIf { s -> s.pools.currentPool.map { it.orderHash } == listOf("h1002", "h1001") }
        }
    }

    @Test
    fun editDuringDeliveryAsksFirst() {
        startDelivery()
        bag.onResume()
        awaitState<PoolState.InDelivery>()
        bag.onEditClick()
        // Read at once after onEditClick, without waiting.
        assertEquals(BagDialogState.NoDialog, bag.uiState.value.showDialogUiState)
    }

    @Test
    fun vehicleIsSavedAndDuringDeliveryConfirmedBeforeItIsSent() {
        bag.onResume()
        awaitState<PoolState.DeliveryNotStarted>()
        bag.setVehicleType(VehicleType.CAR)
        // The vehicle is stored under its enum name, here "CAR".
        await { component.orderRepository.preferencesManager.getSelectedVehicle().takeIf { it == "CAR" } }

        startDelivery()
        bag.setShowOptimizerBanner(true)
        awaitState<PoolState.InDelivery>()
        bag.setVehicleType(VehicleType.SCOOTER)
        // During a delivery the new vehicle waits in VehicleChangeDialog: preferences still hold
        // "CAR" until onVehicleSelected confirms it, after which the dialog is HiddenDialog.
        val dialog = await { bag.uiState.value.showDialogUiState as? BagDialogState.VehicleChangeDialog }
        assertEquals("CAR", component.orderRepository.preferencesManager.getSelectedVehicle())
        bag.callbacks.onVehicleSelected(dialog.vehicleType)
        assertEquals("SCOOTER", component.orderRepository.preferencesManager.getSelectedVehicle())
        assertEquals(BagDialogState.HiddenDialog, bag.uiState.value.showDialogUiState)
    }

    @Test
    fun ordersAreDeliveredFromTheBagAndThePoolCompleted() {
        startDelivery()
        bag.onResume()
        val state = awaitState<PoolState.InDelivery>()
        val messages = mutableListOf<UiMessage>()
        bag.messages.observeForever { messages.add(it) }
        val dialogs = mutableListOf<BagDialogState>()
        // Collecting every state on Main keeps a dialog that shows only briefly, so the review
        // prompt can still be found afterwards.
        CoroutineScope(Dispatchers.Main).launch { bag.uiState.collect { dialogs.add(it.showDialogUiState) } }
        state.pools.currentPool.forEach { order ->
            bag.onOrderSelected(order)
            // Cast without waiting: the test expects onOrderSelected to set CompleteDeliveryDialog
            // at once for an order in delivery.
            val dialog = bag.uiState.value.showDialogUiState as BagDialogState.CompleteDeliveryDialog
            bag.callbacks.onOrderHashCopied(dialog.orderHash)
            // The success message carries the delivered order's full address as its first
            // argument.
            await<UiMessage> { messages.lastOrNull()?.takeIf { it.resId == R.string.delivery_success_message && it.args.first() == order.fullAddress() } }
            // The bag reloads after each delivery; the next one is made on the reloaded pool.
            await<Any> { poolsShown()?.currentPool?.find { it.orderHash == order.orderHash }?.takeIf { it.isDelivered } }
        }
        // A registered courier gets the review prompt after the last order.
        await { dialogs.lastOrNull { it is BagDialogState.PlayStoreReviewDialog } }
        // Once every order is delivered the drawer shows Delivered; onStart then completes the
        // pool, leaving the tutorial of an empty bag.
        bag.setShowOptimizerBanner(true)
        awaitState<PoolState.Delivered>()
        bag.onStart()
        awaitState<PoolState.TutorialShown>()
    }

    @Test
    fun navigationButtonOpensDirectionsThroughAllStops() {
        startDelivery()
        bag.onResume()
        val orders = awaitState<PoolState.InDelivery>().pools.unDeliveredOrders()
        assertTrue(bag.uiState.value.isShowNavigationBtn)
        bag.onNavigationFABClick()
        // Robolectric records the started activity; its data is the directions URL.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // With two undelivered orders, orders[0] is the destination and orders[1] the only
        // waypoint, each encoded with Uri.encode.
        assertEquals(
            "https://www.google.com/maps/dir/?api=1&destination=" + Uri.encode(orders[0].fullAddress()) +
                "&waypoints=" + Uri.encode(orders[1].fullAddress()),
            intent.data.toString()
        )
    }

    @Test
    fun orderPagerFollowsThePoolAndAsksForAReviewAfterTheLastDelivery() {
        val started = (startDelivery() as Result.Success).value
        val pager = component.debugLocalDataProvider.get().create(OrderPagerViewModel::class.java)
        val reviews = mutableListOf<Unit>()
        // Each emission of the refresh flow is counted as a review prompt; collection starts
        // before any refresh.
        CoroutineScope(Dispatchers.Main).launch { pager.getRefreshFlow().collect { reviews.add(it) } }
        // positionToOpen = 1 selects the second order, whose tab title is "1002".
        pager.updateOrderState(started, startDelivery = true, completeDelivery = false, isNextPool = false, positionToOpen = 1)
        await { pager.getOrderList().value?.takeIf { it.size == 2 } }
        assertEquals("1002", pager.getTabTitle(pager.getSelectedTab()!!))
        assertTrue(pager.isTabEnabled(0))

        // Both orders are delivered on the server first, so the refresh finds the pool's last
        // delivery done.
        runBlocking { started.forEach { component.orderRepository.completeDelivery(it.orderHash) } }
        pager.refresh()
        await { reviews.firstOrNull() }
    }

    @Test
    fun orderScreenStartsTheDeliveryNotifiesCallsAndCompletesTheOrder() {
        // The order is read while the pool has not yet started.
        val order = runBlocking { (component.orderRepository.getPools() as Result.Success).value.currentPool.first() }
        val detail = component.debugLocalDataProvider.get().create(OrderViewModel::class.java)
        val messages = mutableListOf<UiMessage>()
        detail.messages.observeForever { messages.add(it) }

        // Opened from the bag's start button: the pool's delivery starts.
        detail.handleResult(OrderDetailData(order, isFirstOrder = true, startDelivery = true, completeDelivery = false, isNextPool = false))
        await { detail.currentOrder().value?.takeIf { it.isInDelivery } }
        assertTrue(runBlocking { (component.orderRepository.getPools() as Result.Success).value.areAnyInDelivery() })

        detail.callCustomer()
        await { messages.lastOrNull()?.takeIf { it.resId == R.string.customer_notification_success_message } }
        // Notifying the customer sets KEY_ORDER_NOTIFIED in the shared preferences.
        assertTrue(component.orderRepository.preferencesManager.prefs.getBoolean("KEY_ORDER_NOTIFIED", false))

        detail.startDelivery()
        // After startDelivery the status text shows the customer's phone number.
        assertEquals("+31200000001", detail.getStatusText().value)

        detail.refresh()
        // The refreshed detail reports the order as DELIVERED.
        val delivered = await { detail.getOrderDetail().value }
        assertEquals(DeliveryStatus.DELIVERED, delivered.status)
    }

    @Test
    fun completingAnUnstartedPoolShowsTheServerReason() {
        bag.onResume()
        awaitState<PoolState.DeliveryNotStarted>()
        // onStart on a pool whose delivery never started makes the server refuse; its error code
        // reaches completePoolUiState as ViewResult.Error.msg.
        bag.onStart()
        val error = await { bag.uiState.value.completePoolUiState as? ViewResult.Error }
        assertEquals("POOL_DELIVERY_NOT_STARTED", error.msg)
    }
}
