package app.claim

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsScreen
import app.claim.list.ClaimListViewModel
import app.claim.list.ListItem
import app.common.AndroidLogger
import app.commons.CybeToData
import app.commons.UiMessage
import app.courier2.LocalhostDns
import app.di.AppComponent
import app.obnonix.CybeToViewModel
import app.scanqr.ScanQrViewModel
import orderdetail.OrderDetailViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.telvinor.delivered4all.R
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Claiming orders (J8, J14-J18) through the view models as AppComponent builds them, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClaimOrdersTest {

    private lateinit var server: StubServer
    private lateinit var component: AppComponent

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("courier.local.url", "http://courier.localhost:${server.port()}/")
        admin("/admin/seed", File("stubs/server/seed.json").readText())
        logging.LogHolder.logger = AndroidLogger()
        // The remote config stand-in reads the default FirebaseApp. Its start-up fails part way under
        // Robolectric (firebase-sessions), after the app is registered, which is all that is needed.
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) {
            runCatching { FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("courier").setApiKey("local").build()) }
        }
        component = AppComponent(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("courier.local.url")
    }

    private fun admin(path: String, json: String = "{}") {
        OkHttpClient.Builder().dns(LocalhostDns).build().newCall(
            Request.Builder().url(System.getProperty("courier.local.url") + path.removePrefix("/"))
                .post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
    }

    private fun login(email: String = "courier@example.com") =
        runBlocking { component.authRepository.authenticate(email, "secret123") }

    private fun <T : ViewModel> viewModel(type: Class<T>): T = component.debugLocalDataProvider.get().create(type)

    /** Runs the main looper, its clock too, until the condition holds (the calls go over the network). */
    private fun <T> await(condition: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            condition()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("condition not met")
    }

    private fun <T> LiveData<T>.values(): MutableList<T> = mutableListOf<T>().also { list -> observeForever { list.add(it) } }

    private fun List<UiMessage>.awaitMessage(resId: Int) = await { lastOrNull()?.takeIf { it.resId == resId } }

    private fun claimData(order: ListItem.OrderItem, screen: AnalyticsScreen = AnalyticsScreen.ADD_ORDER_LIST) =
        CybeToData(order.order.reference, order.order.orderHash, null, order.order.restaurantId, screen)

    private fun firstListedOrder(): ListItem.OrderItem {
        val list = viewModel(ClaimListViewModel::class.java)
        list.onScreenShown()
        val items = await { list.orderItems.value }
        val header = items.first() as ListItem.HeaderItem
        assertEquals("Pizzeria Sole", header.restaurant.name)
        return items[1] as ListItem.OrderItem
    }

    @Test
    fun inboxListsOrdersByRestaurantAndTheAddButtonClaimsOne() {
        login()
        val order = firstListedOrder()
        val claim = viewModel(CybeToViewModel::class.java)
        val messages = claim.messages.values()

        claim.addItem(claimData(order))

        messages.awaitMessage(R.string.add_order_notification_success)
        assertTrue(claim.validateNote(order.order.orderHash))
    }

    @Test
    fun anOrderClaimedByAnotherCourierIsReportedAndDroppedFromTheList() {
        login()
        val order = firstListedOrder()
        runBlocking { component.cybeToRepository.assignOrder(order.order.orderHash) }
        login("other@example.com")
        val claim = viewModel(CybeToViewModel::class.java)
        val messages = claim.messages.values()
        val removed = claim.getMessage().values()

        claim.addItem(claimData(order))

        messages.awaitMessage(R.string.add_order_notification_already_claimed)
        assertEquals(order.order.reference, removed.single().getContentIfNotHandled())
        assertFalse(claim.validateNote(order.order.orderHash))
    }

    @Test
    fun anExpiredClaimOffersTheBagAndARepeatedClaimShowsTheOrderAgain() {
        login()
        val claim = viewModel(CybeToViewModel::class.java)
        val expiredScreens = claim.getSubmitEvent().values()
        val shownAgain = claim.getSelectedItem().values()

        claim.addItem(CybeToData("1003", "h1003", screen = AnalyticsScreen.ADD_ORDER_QR))
        claim.submit(await { expiredScreens.lastOrNull() })
        assertEquals(true, claim.isDetailVisible().value)

        runBlocking { component.cybeToRepository.assignOrder("h1001") }
        claim.addItem(CybeToData("1001", "h1001", screen = AnalyticsScreen.ADD_ORDER_QR))
        assertEquals("h1001", await { shownAgain.lastOrNull() }.orderHash)
    }

    @Test
    fun unclaimPutsTheOrderBack() {
        login()
        val order = firstListedOrder()
        val claim = viewModel(CybeToViewModel::class.java)
        val messages = claim.messages.values()
        claim.addItem(claimData(order))
        messages.awaitMessage(R.string.add_order_notification_success)

        claim.onItemClick(claimData(order))

        messages.awaitMessage(R.string.order_notification_unclaimed)
        assertFalse(claim.validateNote(order.order.orderHash))
    }

    @Test
    fun theClaimDetailClaimsTheShownOrder() {
        login()
        val order = firstListedOrder().order
        val detail = viewModel(OrderDetailViewModel::class.java)
        val claim = viewModel(CybeToViewModel::class.java)
        val messages = claim.messages.values()
        val claimRequests = detail.feedbackDialog.values()
        detail.setOrder(order)
        assertTrue(detail.isUnassigned && detail.isClaimMethodList)

        detail.showFeedbackDialog()
        claim.addItem(claimRequests.single())

        messages.awaitMessage(R.string.add_order_notification_success)
        assertEquals(AnalyticsScreen.ORDER_DETAIL, claimRequests.single().screen)
    }

    @Test
    fun aPendingRestaurantInvitationIsOfferedAndConnected() {
        login()
        val home = viewModel(CybeToViewModel::class.java)
        val messages = home.messages.values()

        home.clearSelection()
        val invitation = await { home.getAttachments().value }
        assertEquals("r2", invitation.id)
        home.setNote(invitation.id)

        messages.awaitMessage(R.string.profile_notification_connected)
    }

    @Test
    fun aScannedQrCodeOpensTheOrderDetail() {
        login()
        val scan = viewModel(ScanQrViewModel::class.java)

        scan.onQrCodeScanned("https://courier.example/qr/?ref=1002&id=h1002")

        assertEquals("1002", await { scan.order.value }.reference)
    }

    @Test
    fun aQrLinkOpenedWhileLoggedOutIsClaimedAsGuest() {
        runBlocking { component.authRepository.authenticateAsGuest("en", "NL") }
        val scan = viewModel(ScanQrViewModel::class.java)
        val claim = viewModel(CybeToViewModel::class.java)
        val launched = CybeToData("1001", "h1001", screen = AnalyticsScreen.LAUNCH)

        scan.onOrderLaunched(launched)
        assertEquals("h1001", await { scan.order.value }.orderHash)
        claim.addItem(launched)

        assertEquals("h1001", await { claim.getOrder().value }.orderHash)
    }
}
