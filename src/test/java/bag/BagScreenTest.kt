package bag

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telvinor.android.ui.widget.vehicleselector.VehicleType
import app.courier2.Result
import com.telvinor.delivered4all.CourierApplication
import com.telvinor.delivered4all.MainActivity
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.order.ui.OrderPagerFragment
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowView
import testsupport.AppFixture
import testsupport.composeNodes
import testsupport.composeRoots
import testsupport.pastFirstRun
import testsupport.shownScreen

/**
 * The bag and delivery jobs (J19-J29) as a courier does them in MainActivity's screens, with two seeded
 * orders claimed, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class BagScreenTest {

    private lateinit var fixture: AppFixture
    private lateinit var main: MainActivity
    private val app get() = RuntimeEnvironment.getApplication() as CourierApplication
    private val repository get() = app.appComponent.orderRepository

    @Before
    fun setUp() {
        // The order screen's complete button pulses without end; Robolectric's own runner of view
        // animations would step it forever inside one looper turn. Left to drawing, it stays still.
        ShadowView.setUseRealViewAnimations(true)
        fixture = AppFixture()
        pastFirstRun()
        // The bag's complete buttons pulse without end too, in Compose: with animations off, as a device
        // can set them, their transition asks for no frames.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        runBlocking {
            app.appComponent.authRepository.authenticate("courier@example.com", "secret123")
            app.appComponent.cybeToRepository.assignOrder("h1001")
            app.appComponent.cybeToRepository.assignOrder("h1002")
        }
    }

    @After
    fun tearDown() {
        // The app's last state changes reach the screen before Robolectric clears the looper: a Compose
        // dispatch cleared with it would leave Compose waiting for it in the tests that follow.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        fixture.stop()
    }

    private fun settle(until: () -> Boolean) = testsupport.settle(Duration.ofMillis(50), until)

    private fun openBag(showing: String = FIRST) {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.bagFragment).performClick()
        assertTrue(settle { shown(showing) })
    }


    /** Dialogs first: they are on top. */
    private fun windows() = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView } + main.window.decorView
    private fun nodes() = windows().flatMap(::composeNodes)
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString()
    private fun texts() = nodes().map { it.text() }.filter { it.isNotEmpty() }
    private fun viewTexts(v: View = main.window.decorView): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { viewTexts(v.getChildAt(it)) }
        else -> emptyList()
    }
    private fun shown(text: String) = texts().any { it.contains(text) }
    private fun string(id: Int, vararg args: Any) = app.getString(id, *args)

    /** Taps the control showing [text] (the n-th one), as a finger would: its nearest clickable node. */
    private fun tap(text: String, n: Int = 0) {
        assertTrue("no '$text' in ${texts()}", settle { nodes().count { it.text().contains(text) } > n })
        var node: SemanticsNode? = nodes().filter { it.text().contains(text) }[n]
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun SemanticsNode.allText(): String = text() + children.joinToString("") { it.allText() }

    private fun SemanticsNode.click() {
        config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Where the node lies in its window, the parts that the drawer's edge hides included. */
    private val SemanticsNode.rect get() = Rect(positionInRoot, size.toSize())

    /** The row of the order showing [text]: the largest control around its text. */
    private fun row(text: String): Rect {
        assertTrue(settle { shown(text) })
        val at = nodes().first { it.text().contains(text) }.rect.center
        return nodes().filter { it.config.contains(SemanticsActions.OnClick) && it.rect.contains(at) }.map { it.rect }.maxBy { it.width * it.height }
    }

    /** The controls that show no word (icons) in the row of [text], in drawing order: the swipe's trash first, the row's action last. */
    private fun rowIcons(text: String): List<SemanticsNode> {
        val row = row(text)
        return nodes().filter {
            it.config.contains(SemanticsActions.OnClick) && it.allText().isEmpty() && it.rect.width < row.width / 2 && row.contains(it.rect.center)
        }
    }

    /** Pulls the drawer up over the map, as a courier does to reach the orders below its edge. */
    private fun expandDrawer() {
        nodes().first { it.config.contains(SemanticsActions.Expand) }.config[SemanticsActions.Expand].action!!.invoke()
        assertTrue(settle { nodes().none { it.config.contains(SemanticsActions.Expand) } })
    }

    /** The vehicle selector's buttons show only an icon each, in VehicleType order. */
    private fun tapVehicle(type: VehicleType) =
        nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.allText().isEmpty() }[type.ordinal].click()

    /** Drags the handle of the order showing [text] by [dy] pixels, as a finger would. */
    private fun dragHandle(text: String, dy: Float) {
        val at = rowIcons(text).last().rect.center
        val root = composeRoots(main.window.decorView).first { r -> composeNodes(r.view).any { it.text().contains(text) } }.view
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        send(MotionEvent.ACTION_DOWN, at.y)
        (1..20).forEach { send(MotionEvent.ACTION_MOVE, at.y + dy * it / 20) }
        send(MotionEvent.ACTION_UP, at.y + dy)
    }

    /** The review prompt ("Do you like the app?") is the dialog on top. */
    private fun reviewDialogShown() = ShadowDialog.getLatestDialog()?.let {
        it.isShowing && viewTexts(it.window!!.decorView).contains(string(R.string.store_review_dialogue_title))
    } == true

    private fun snackbar() = main.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun pool() = runBlocking { (repository.getPools() as Result.Success).value }

    /** The orders' delivery state on the server, as another device (or a push) would change it. */
    private fun serverPool(): List<String> = pool().currentPool.map { it.orderHash }

    private fun broadcastBagUpdate() =
        LocalBroadcastManager.getInstance(main).sendBroadcast(Intent("KEY_UPDATE_BAG_SCREEN"))

    private fun bagViewModel() = ViewModelProvider(main, app.appComponent.debugLocalDataProvider.get())[BagViewModel::class.java]

    @Test
    fun bagShowsThePoolOnTheMapAndFollowsTheRefreshBroadcast() {
        openBag()
        assertTrue(shown(SECOND))
        assertTrue(settle { bagViewModel().uiState.value.mapUiState.polylines.isNotEmpty() })
        val map = bagViewModel().uiState.value.mapUiState
        assertEquals(1, map.restaurantsLocation.size)
        assertEquals(2, map.customersLocations.size)
        // J28: the bag tab counts the pool's orders.
        assertTrue(settle { main.findViewById<BottomNavigationView>(R.id.bottom_navigation).getBadge(R.id.bagFragment)?.number == 2 })

        runBlocking { app.appComponent.cybeToRepository.removeOrder("h1002") }
        broadcastBagUpdate()
        assertTrue(settle { !shown(SECOND) && shown(FIRST) })
    }

    @Test
    fun eachPoolStateShowsItsDrawer() {
        runBlocking { app.appComponent.cybeToRepository.removeOrder("h1001"); app.appComponent.cybeToRepository.removeOrder("h1002") }
        openBag(showing = string(R.string.order_list_empty_title))

        runBlocking { app.appComponent.cybeToRepository.assignOrder("h1001"); repository.startPooling() }
        broadcastBagUpdate()
        assertTrue(settle { shown(FIRST) && shown("navigation floating  button") })
        assertTrue(!shown(string(R.string.start_delivery_process)))

        runBlocking { repository.completeDelivery("h1001") }
        broadcastBagUpdate()
        assertTrue(settle { shown(string(R.string.complete_pool_dialog_positive_button)) })
    }

    @Test
    fun editModeReordersTheOrdersOnTheServer() {
        openBag()
        // The optimizer banner lies over the drawer pulled up.
        tap(string(R.string.route_optimization_banner_button))
        tap(string(R.string.order_list_menu_edit_button))
        expandDrawer()
        dragHandle(SECOND, row(FIRST).center.y - row(SECOND).center.y)
        tap(string(R.string.order_list_menu_done_button))
        assertTrue(settle { serverPool() == listOf("h1002", "h1001") })
    }

    @Test
    fun chosenVehicleIsSaved() {
        openBag()
        tapVehicle(VehicleType.CAR)
        assertEquals("CAR", repository.preferencesManager.getSelectedVehicle())
    }

    @Test
    fun duringADeliveryEditAndVehicleChangeAskFirst() {
        runBlocking { repository.startPooling() }
        openBag()
        tap(string(R.string.order_list_menu_edit_button))
        assertTrue(settle { shown(string(R.string.add_order_delivery_in_progress_dialog_title)) })
        tap(string(R.string.cancel))

        tapVehicle(VehicleType.SCOOTER)
        assertTrue(settle { shown(string(R.string.yes)) })
        assertTrue(repository.preferencesManager.getSelectedVehicle() != "SCOOTER")
        tap(string(R.string.yes))
        assertEquals("SCOOTER", repository.preferencesManager.getSelectedVehicle())
    }

    /** J22: the bag's start button starts the pool's delivery and opens the order pager on the first order, which then shows it in delivery. */
    private fun startDelivery() {
        openBag()
        tap(string(R.string.start_delivery_process))
        assertTrue(settle { main.shownScreen() is OrderPagerFragment && viewTexts().contains("Margherita") })
        // On a device the server's pool_delivery_started push refreshes the pager once the pool is under way,
        // so a list read before the start does not stay; this host delivers no push by itself.
        assertTrue(settle { pool().areAnyInDelivery() })
        broadcastBagUpdate()
        assertTrue(settle { shown(string(R.string.order_detail_button_notify)) && string(R.string.start_delivery_process) !in viewTexts() })
    }

    @Test
    fun startDeliveryOpensTheOrderPager() {
        startDelivery()
        assertTrue(settle { pool().areAnyInDelivery() })
        assertTrue(texts().containsAll(listOf("Name: Jansen", "Ring twice")))
        assertTrue(viewTexts().containsAll(listOf("Order 1001", "Extra cheese")))
    }

    /** Pages swiped past are dropped and built again, out of page order: the pager's refresh still reaches the page shown. */
    @Test
    fun theOrderPagerRefreshReachesThePageShownAfterSwiping() {
        val more = (1005..1007).joinToString { """{"orderHash": "h$it", "reference": "$it", "restaurantId": "r1", "assignedTo": "courier@example.com",
            "customer": {"lastName": "K$it", "location": {"latitude": 52.37, "longitude": 4.89}, "address": {"city": "Amsterdam", "streetName": "Kade", "streetNumber": "$it"}},
            "items": [{"name": "Pizza $it", "quantity": "1", "additions": []}]}""" }
        fixture.admin("/admin/seed", """{"orders": [$more]}""")
        openBag()
        tap(FIRST)
        assertTrue(settle { main.shownScreen() is OrderPagerFragment })
        val pager = main.findViewById<ViewPager2>(R.id.order_view_pager)
        val pages = pager.getChildAt(0) as RecyclerView
        // Robolectric runs no frame here to lay the pager out after a page change; done as a frame would.
        fun page(i: Int) = main.window.decorView.run {
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(left, top, right, bottom)
            pages.findViewHolderForAdapterPosition(i)?.itemView?.let { viewTexts(it) + composeNodes(it).map { node -> node.text() } }.orEmpty()
        }
        val dish = mapOf("1001" to "Margherita", "1002" to "Quattro Formaggi") + (1005..1007).associate { "$it" to "Pizza $it" }
        val orders = pool().currentPool.map { dish.getValue(it.reference) }
        for (i in (1..4) + (3 downTo 0)) {
            pager.setCurrentItem(i, false)
            assertTrue(settle { orders[i] in page(i) })
        }
        // The pool is started elsewhere; the refresh that follows shows the page in delivery.
        runBlocking { repository.startPooling() }
        broadcastBagUpdate()
        assertTrue(settle { string(R.string.order_detail_button_notify) in page(0) })
    }

    @Test
    fun orderScreenCallsTheCustomer() {
        startDelivery()
        tap(string(R.string.order_detail_button_call))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals("tel:+31200000001", intent.data.toString())
    }

    @Test
    fun orderScreenAddressOpensMaps() {
        startDelivery()
        tap(FIRST)
        assertTrue(shadowOf(app).nextStartedActivity.data.toString().startsWith("https://www.google.com/maps/search/?api=1&query="))
    }

    @Test
    fun orderOpenedFromTheBagDuringADeliveryNotifiesTheCustomer() {
        runBlocking { repository.startPooling() }
        openBag()
        tap(FIRST)
        tap(string(R.string.order_detail_button_notify))
        assertTrue(settle { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.notify_customer_button).performClick()
        assertTrue(settle { snackbar() == string(R.string.customer_notification_success_message) })
    }

    /** A pool of one order starts as several do; its delivery, the pool's last, asks for a review. */
    @Test
    fun orderScreenCompletesTheOrder() {
        runBlocking { app.appComponent.cybeToRepository.removeOrder("h1002") }
        startDelivery()
        assertTrue(settle { pool().areAnyInDelivery() })
        main.findViewById<View>(R.id.complete_delivery_button).performClick()
        assertTrue(settle { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        assertTrue(settle { pool().currentPool.first { it.orderHash == "h1001" }.isDelivered })
        assertTrue(settle { reviewDialogShown() })
    }

    /** The bag offers completion on its first order in delivery; here it is the pool's last one. */
    @Test
    fun theFirstOrderIsCompletedFromTheBagAndTheLastOneAsksForAReview() {
        runBlocking { app.appComponent.cybeToRepository.removeOrder("h1002"); repository.startPooling() }
        openBag()
        // The pool in delivery turns location sharing on; its message comes first, else it covers the delivery's.
        assertTrue(settle { snackbar() == string(R.string.you_are_now_sharing_your_location) })
        rowIcons(FIRST).last().click()
        tap(string(R.string.complete_delivery_prompt_action1))
        assertTrue("${snackbar()}", settle { snackbar().orEmpty().let { it.contains(FIRST) && it.startsWith(string(R.string.delivery_success_message, "").take(10)) } })
        assertTrue(settle { pool().areAllOrderDelivered() })
        // A registered courier is asked for a review.
        assertTrue(settle { reviewDialogShown() })
    }

    @Test
    fun unclaimedOrderLeavesTheBag() {
        openBag()
        rowIcons(SECOND).first().click()
        tap(string(R.string.yes))
        assertTrue(settle { serverPool() == listOf("h1001") && !shown(SECOND) })
    }

    @Test
    fun completePoolEmptiesTheBag() {
        runBlocking { repository.startPooling(); repository.completeDelivery("h1001"); repository.completeDelivery("h1002") }
        openBag()
        tap(string(R.string.complete_pool_dialog_positive_button))
        assertTrue(settle { shown(string(R.string.order_list_empty_title)) })
        assertTrue(serverPool().isEmpty())
    }

    @Test
    fun completePoolFailuresAreShown() {
        runBlocking { repository.startPooling(); repository.completeDelivery("h1001"); repository.completeDelivery("h1002") }
        openBag()
        // Completed meanwhile elsewhere: the server refuses, and the bag shows its reason.
        runBlocking { repository.completePool() }
        tap(string(R.string.complete_pool_dialog_positive_button))
        assertTrue(settle { shown("NO_ORDER_IN_POOL") })
        // The server cannot be reached.
        fixture.server.stop()
        tap(string(R.string.complete_pool_dialog_positive_button))
        assertTrue(settle { snackbar() == string(R.string.network_error) })
    }

    @Test
    fun navigationButtonOpensDirections() {
        runBlocking { repository.startPooling() }
        openBag()
        tap("navigation floating  button")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.data.toString().startsWith("https://www.google.com/maps/dir/?api=1&destination="))
    }

    private companion object {
        const val FIRST = "Damstraat 5"
        const val SECOND = "Prins Hendrikkade 12"
    }
}
