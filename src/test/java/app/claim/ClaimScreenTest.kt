/*
 * Drives MainActivity under Robolectric as a courier, a guest or a first-run user, and checks the
 * claim screens end to end against the local server that AppFixture runs for each test. A test
 * logs in through the app's own AuthRepository before calling start(). start() builds the
 * activity, records every navigation destination in shown and waits for the expected screen.
 * Interaction goes through view lookups, Compose semantics nodes and ShadowAlertDialog, and every
 * check polls through await so that network and navigation work settles first. QR codes are drawn
 * into PNG files whose path goes into a system property that the scan screen's camera reads, and
 * the claim mode is switched through a Remote Config fetch.
 */
package app.claim

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.telvinor.delivered4all.CourierApplication
import com.telvinor.delivered4all.LoginActivity
import com.telvinor.delivered4all.MainActivity
import com.telvinor.delivered4all.R
import app.courier2.Result
import app.order2.DeliveryStatus
import app.scanqr.ScanQrFragment
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers
import testsupport.AppFixture
import testsupport.find
import testsupport.pastFirstRun
import testsupport.awaitValue

/**
 * Claiming orders (J8, J14-J18) and the order map that a claim detail leads to (J29) in MainActivity's screens
 * as a courier uses them, against the stand-in server; QR codes reach the app through the camera stand-in's
 * image file.
 */
@RunWith(RobolectricTestRunner::class)
class ClaimScreenTest {

    /**
     * Created first in setUp, before any login or fetch needs the server, and stopped last in
     * tearDown; tests also send admin calls through it to reseed server data.
     */
    private lateinit var fixture: AppFixture
    /**
     * Assigned only in start(), so activity, destination() and every view lookup need start() to
     * have run first.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Read on each access, so it always follows the application Robolectric created for the
     * current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as CourierApplication
    private val activity get() = controller.get()

    @Before
    fun setUp() {
        fixture = AppFixture()
        pastFirstRun(Manifest.permission.CAMERA)
        // Every test begins in manual mode; tests that need auto claim switch after this.
        claimMode("manual_claim")
    }

    @After
    fun tearDown() {
        // Removes the image path so that no QR code reaches the next test's camera.
        System.clearProperty("courier.camera.image")
        // Fetched again in manual mode so the activated value does not carry into the next test;
        // the property is cleared only after that.
        claimMode("manual_claim")
        System.clearProperty("courier.remoteconfig.ab_test_delivery_autoClaim")
        fixture.stop()
    }

    /**
     * Runs the suspend login on the test thread; the Result is discarded, so a failed login only
     * shows later as a screen that never appears.
     */
    private fun login() = runBlocking { app.appComponent.authRepository.authenticate("courier@example.com", "secret123") }

    /** The claim-mode experiment's value, as a Remote Config fetch brings it. */
    private fun claimMode(mode: String) {
        // The property is set before the fetch, because the fetch is what brings the value into
        // the app.
        System.setProperty("courier.remoteconfig.ab_test_delivery_autoClaim", mode)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    /**
     * Hands the condition to awaitValue with a 100 ms Duration and returns its first non-null
     * answer; a null from awaitValue becomes an AssertionError, so a missed wait fails the test.
     */
    private fun <T : Any> await(condition: () -> T?): T =
        awaitValue(Duration.ofMillis(100), condition) ?: throw AssertionError("condition not met")

    /**
     * The NavController's current destination id, or null while it has none.
     */
    private fun destination() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination?.id

    /**
     * Returns the id only when it matches, so the call waits for the screen rather than reading it
     * once.
     */
    private fun awaitScreen(id: Int) = await { destination().takeIf { it == id } }

    /** The screens shown since the start, in order. */
    private val shown = mutableListOf<Int>()

    /** MainActivity shown and focused, on the given screen. */
    private fun start(intent: Intent? = null, screen: Int = R.id.cybeToFragment) {
        // windowFocusChanged(true) gives the built activity window focus. The listener is added
        // after setup, but NavController calls a new listener at once with the current
        // destination, so shown also holds the first screen.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup().windowFocusChanged(true)
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            .addOnDestinationChangedListener { _, destination, _ -> shown.add(destination.id) }
        // The claim home is the default; callers that start from an intent pass the screen the
        // intent leads to.
        awaitScreen(screen)
    }

    private fun string(id: Int, vararg args: Any) = app.getString(id, *args)

    /**
     * Collects visible text depth-first. A hidden view adds nothing, and neither do its children.
     * A TextView adds its text. A ComposeView adds the Text entries of every semantics node. Any
     * other group adds its children in order.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ComposeView -> semantics(view).flatMap { it.texts() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The semantics nodes of the Compose content shown in the view. */
    private fun semantics(view: View): List<SemanticsNode> = when {
        !view.isShown -> emptyList()
        // The Compose root is the ComposeView's first child. Its unmerged tree is flattened, so
        // text split over child nodes appears as separate entries, and a child that is not a
        // ViewRootForTest gives an empty list.
        view is ComposeView -> (view.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::nodes).orEmpty()
        view is ViewGroup -> (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: the node itself first, then each child's subtree in order.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * A node can hold several Text entries; a node with no Text property gives an empty list.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Waits until the screen shows the text, e.g. in a snackbar. */
    private fun awaitText(text: String) = await { text.takeIf { texts(activity.window.decorView).contains(text) } }

    /** Taps the Compose text that holds the given text. */
    private fun tapComposeText(text: String) = semantics(activity.window.decorView)
        .first { node -> node.texts().any { text in it } && SemanticsActions.OnClick in node.config }
        .config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * The newest AlertDialog Robolectric recorded, taken only while it is showing; a dismissed one
     * keeps the wait going.
     */
    private fun dialog(): AlertDialog = await { (ShadowAlertDialog.getLatestAlertDialog() as? AlertDialog)?.takeIf { it.isShowing } }

    /**
     * Waits until the list exists and its adapter has at least one row, since the orders arrive
     * asynchronously.
     */
    private fun list(): RecyclerView = await { activity.findViewById<RecyclerView>(R.id.list)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }

    /**
     * A row exists only once it is laid out, so the view holder is polled by adapter position.
     */
    private fun RecyclerView.row(position: Int): View = await { findViewHolderForAdapterPosition(position)?.itemView }

    /**
     * Holds a QR code with the text up to the camera (the stand-in reads the image file); null takes it away and
     * waits until the frame that the camera may still be reading is done, so that no later scan comes from it.
     */
    private fun showToCamera(text: String?) {
        // Clearing the property does not stop a frame that is already being analysed. The method
        // therefore waits until cameraReading() is false; Unit.takeUnless turns that flag into the
        // non-null value await needs.
        if (text == null) {
            System.clearProperty("courier.camera.image")
            return run { await { Unit.takeUnless { cameraReading() } } }
        }
        // ZXing scales the code to 240 by 240; each true bit becomes a black pixel and each false
        // bit a white one.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        for (x in 0 until 240) for (y in 0 until 240) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        // The file is named after the text's hash, so each code gets its own file and the same
        // text rewrites the same file. The PNG is fully written before its path goes into the
        // property.
        val file = File(app.cacheDir, "qr-${text.hashCode()}.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        System.setProperty("courier.camera.image", file.path)
    }

    /** Whether the scan screen's camera has a frame in its analysis (the stand-in's flag). */
    private fun cameraReading() = activity.supportFragmentManager.find(ScanQrFragment::class.java)
        ?.imageAnalysis?.let { ReflectionHelpers.getField<Boolean>(it, "frameOpen") } == true

    /**
     * The reference appears twice, once plain as ref and once with an h prefix as id. The prefixed
     * form matches the identifiers the repository calls below use; for example 1002 becomes h1002.
     */
    private fun qr(reference: String) = "https://courier.example/qr/?ref=$reference&id=h$reference"

    /** The order's QR code held up to the camera until the claim detail shows, then taken away. */
    private fun scanToDetail(reference: String) {
        showToCamera(qr(reference))
        awaitScreen(R.id.cybeToDetailFragment)
        // The code is taken away only after the detail shows, so one hold-up gives one scan and no
        // second scan follows from the same code.
        showToCamera(null)
    }

    /**
     * Throws if the TabLayout has no tab at that position.
     */
    private fun openTab(position: Int) = activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.select()

    /** The map that the map fragment in the container shows. */
    private fun map(container: Int): GoogleMap {
        // getMapAsync delivers the map in a callback, so the map is captured in a local and await
        // polls until the callback has run.
        var map: GoogleMap? = null
        activity.findViewById<FragmentContainerView>(container).getFragment<SupportMapFragment>().getMapAsync { map = it }
        return await { map }
    }

    /** A finger's tap in the middle of the view. */
    private fun tapMiddle(view: View) {
        // DOWN and UP share one timestamp and the view's centre, giving a tap with no movement and
        // no delay.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.width / 2f, view.height / 2f, 0))
        }
    }

    /** The claim home's offer of the pending invitation (Noodle Bar). */
    private fun invitation(): AlertDialog {
        login()
        start()
        controller.pause().resume() // back on the claim home, the restaurants are read again
        // The title is checked before returning, so callers are sure the dialog they press is the
        // invitation.
        return dialog().also { assertEquals(string(R.string.connect_restaurant_dialog_header, "Noodle Bar"), shadowOf(it).title) }
    }

    @Test
    fun claimHomeOffersAPendingRestaurantInvitationToConnect() {
        // Accepting connects the restaurant, and the snackbar text confirms it.
        invitation().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        awaitText(string(R.string.profile_notification_connected, "Noodle Bar"))
    }

    @Test
    fun anIgnoredInvitationIsNoLongerPending() {
        invitation().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // Reads the restaurants straight from the repository until r2's status is no longer 1,
        // because the ignore reaches the server asynchronously.
        await {
            val restaurants = runBlocking { app.appComponent.ralmeRixRepository.getRestaurants() as Result.Success }.value
            restaurants.single { it.id == "r2" }.takeIf { it.status != 1 }
        }
    }

    @Test
    fun inboxListsOrdersByRestaurantSearchesAndClaims() {
        login()
        start()
        // The first row is a restaurant header that shows the order count in parentheses.
        assertEquals(listOf("Pizzeria Sole (2)"), texts(list().row(0)))

        // false filters the list without submitting the query.
        activity.findViewById<SearchView>(R.id.search_view).setQuery("de Vries", false)
        // The search leaves two rows; the order to claim is the second one.
        await { list().takeIf { it.adapter!!.itemCount == 2 } }
        list().row(1).findViewById<View>(R.id.add_button).performClick()

        awaitText(string(R.string.add_order_notification_success, "Prins Hendrikkade 12, 1011AC, Amsterdam"))
    }

    @Test
    fun aGuestIsOfferedTheLoginAndACourierWithoutRestaurantTheTutorial() {
        runBlocking { app.appComponent.authRepository.authenticateAsGuest("en", "NL") }
        start()
        openTab(0) // a guest's claim home opens on the Scan tab
        val footer = await { activity.findViewById<View>(R.id.footer)?.takeIf { it.isShown } }
        footer.performClick()
        awaitScreen(R.id.cybeToFragment)
        // Tapping the footer goes back to the claim home and starts LoginActivity;
        // nextStartedActivity is polled because the start can come later.
        assertEquals(LoginActivity::class.java.name, await { shadowOf(app).nextStartedActivity }.component?.className)

        // The first activity is fully torn down before reseeding, so the second start reads the
        // new data.
        controller.pause().stop().destroy()
        // Every CONNECTED status in the seed becomes INVITATION_IGNORED, leaving the courier with
        // no connected restaurant. A reset flag is spliced in right after the opening brace of the
        // JSON.
        val noRestaurant = File("stubs/server/seed.json").readText().replace("\"CONNECTED\"", "\"INVITATION_IGNORED\"")
        fixture.admin("/admin/seed", noRestaurant.replaceFirst("{", "{\"reset\": true, "))
        login()
        start()
        awaitText(string(R.string.not_connected_to_restaurant_tutorial_title))
    }

    @Test
    fun aScannedQrCodeIsClaimedAndShownInAutoClaimMode() {
        claimMode("auto_claim")
        login()
        start()
        openTab(1)
        // Auto mode claims on scan, so no claim button is pressed.
        showToCamera(qr("1002"))

        // Looked up in the history in shown rather than in the current destination.
        await { shown.takeIf { R.id.cybeToDetailFragment in it } } // shown once claimed
        showToCamera(null)
        // The server's own record confirms the claim, not just the screen.
        val order = runBlocking { app.appComponent.cybeToRepository.getOrderDetail("h1002") as Result.Success }.value
        assertEquals(DeliveryStatus.ASSIGNED, order.status)
    }

    @Test
    fun claimDetailCallsOpensTheAddressClaimsAndUnclaims() {
        login()
        start()
        openTab(1)
        scanToDetail("1002")

        // Compose text is matched by containment, so part of the label or address is enough for
        // tapComposeText.
        tapComposeText(string(R.string.order_detail_button_call))
        assertEquals(Uri.parse("tel:+31200000002"), await { shadowOf(app).nextStartedActivity }.data)
        tapComposeText("Prins Hendrikkade 12")
        assertEquals(Intent.ACTION_VIEW, await { shadowOf(app).nextStartedActivity }.action)
        // Claims from the detail screen; the app returns to the claim home and confirms the claim
        // with the full address.
        activity.findViewById<View>(R.id.cybe_to_button).performClick()
        awaitScreen(R.id.cybeToFragment)
        awaitText(string(R.string.add_order_notification_success, "Prins Hendrikkade 12, 1011AC, Amsterdam"))

        scanToDetail("1002") // scanned again: the detail offers to drop it
        await { activity.findViewById<View>(R.id.unclaim_order_button)?.takeIf { it.isShown } }.performClick()
        // An unclaim always asks first, and the positive button confirms it.
        assertEquals(string(R.string.unclaim_order_dialog_title, "de Vries"), shadowOf(dialog()).title)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitText(string(R.string.order_notification_unclaimed, "Prins Hendrikkade 12, 1011AC, Amsterdam"))
    }

    @Test
    fun claimDetailMapMarkerOpensTheOrderMapAndItsDirections() {
        // The LocationManager shadow needs GPS enabled before a location is simulated on it.
        val device = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        login()
        start()
        openTab(1)
        scanToDetail("1002")
        // The device location is set once the detail is showing.
        device.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.374; longitude = 4.8897 })
        val detailMap = map(R.id.customer_location_map)
        // singleOrNull keeps the wait going until the detail map holds exactly one marker.
        assertEquals(LatLng(52.379, 4.9003), await { detailMap.markers.singleOrNull() }.position)

        // Waits for a visible, laid-out map, because tapMiddle on a view of zero height would tap
        // its top edge.
        tapMiddle(await { activity.findViewById<View>(R.id.customer_location_map).takeIf { it.isShown && it.height > 0 } })
        awaitScreen(R.id.orderDetailMapFragment)
        val orderMap = map(R.id.map)
        await { orderMap.takeIf { it.isMyLocationEnabled } } // the user's location is shown
        // Exactly two markers, in this order; the first matches the one on the detail map.
        assertEquals(listOf(LatLng(52.379, 4.9003), LatLng(52.3702, 4.8952)), orderMap.markers.map { it.position })
        activity.findViewById<View>(R.id.navigate_external).performClick()
        // Only the prefix of the started URL is checked, not the query it carries.
        assertTrue(await { shadowOf(app).nextStartedActivity }.data.toString().startsWith("https://www.google.com/maps/search/?api=1&query="))
    }

    @Test
    fun aQrLinkOpenedOnAFirstRunLogsInAsGuestOnceConsentIsGivenAndClaims() {
        // Without the consent flag, the launch counts as a first run that asks for consent.
        app.getSharedPreferences("courier_preferences", Context.MODE_PRIVATE).edit().remove("KEY_CONSENT_SHOWN").commit()
        // The QR link reaches LoginActivity as a VIEW intent, the way a link from outside the app
        // does.
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(qr("1001")))).setup().get()
        // The consent screen is the nav host's primary fragment, and its view is a ComposeView.
        val consent = await { login.navHostFragment.childFragmentManager.primaryNavigationFragment?.view as? ComposeView }
        (consent.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .single { it.texts().contains(string(R.string.data_privacy_consent_accept_all)) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Accepting all leads to a MainActivity intent that carries the order to claim; the intent
        // is polled until one with KEY_CLAIM_ORDER appears, and it is passed to start() below.
        val main = await { shadowOf(app).nextStartedActivity?.takeIf { it.hasExtra("KEY_CLAIM_ORDER") } }
        // Consent alone opened a guest session; no login was made.
        assertTrue(app.appComponent.authRepository.isGuestUser())

        // Started from that intent, the activity opens straight on the claim detail.
        start(main, R.id.cybeToDetailFragment)
        activity.findViewById<View>(R.id.cybe_to_button).performClick()
        awaitText(string(R.string.add_order_notification_success, "Damstraat 5, 1012AB, Amsterdam"))
    }

    @Test
    fun aQrLinkOpenedLoggedInOpensTheMainScreenOnceAndKeepsTheClaimedOrderShownInAutoClaimMode() {
        claimMode("auto_claim")
        login()
        Robolectric.buildActivity(LoginActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(qr("1002")))).setup()
        val main = await { shadowOf(app).nextStartedActivity }
        assertTrue(main.hasExtra("KEY_CLAIM_ORDER"))
        // Exactly one activity was started: a second read of nextStartedActivity finds none.
        assertEquals(null, shadowOf(app).nextStartedActivity)

        start(main, R.id.cybeToDetailFragment)
        // Auto mode claims on arrival, and the app then stays on the detail screen with its
        // scan-more button showing.
        awaitText(string(R.string.add_order_notification_success, "Prins Hendrikkade 12, 1011AC, Amsterdam"))
        assertEquals(R.id.cybeToDetailFragment, destination())
        assertTrue(activity.findViewById<View>(R.id.scan_more_button).isShown)
    }

    @Test
    fun anOrderUnclaimedFromTheInboxAsksFirst() {
        login()
        start()
        // Claiming from the inbox turns this same row's add button into an unclaim button.
        val row = list().row(1)
        row.findViewById<View>(R.id.add_button).performClick()
        val unclaim = await { row.findViewById<View>(R.id.unclaim_button).takeIf { it.isShown } }

        unclaim.performClick()
        assertEquals(string(R.string.unclaim_order_dialog_title, "Jansen"), shadowOf(dialog()).title)
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        awaitText(string(R.string.order_notification_unclaimed, "Damstraat 5, 1012AB, Amsterdam"))
    }

    @Test
    fun scannedOrdersThatCannotBeClaimedAreExplained() {
        login()
        // Sets up server state directly: h2001 and h1002 claimed by this courier, pooling started,
        // and h1002 delivered.
        runBlocking {
            app.appComponent.cybeToRepository.assignOrder("h2001")
            app.appComponent.cybeToRepository.assignOrder("h1002")
            app.appComponent.orderRepository.startPooling()
            app.appComponent.orderRepository.completeDelivery("h1002")
        }
        start()
        openTab(1)

        showToCamera(qr("1002"))
        awaitText(string(R.string.add_order_notification_already_delivered))
        showToCamera(qr("1004")) // claimed by another courier (manual mode: read first)
        awaitText(string(R.string.add_order_notification_already_claimed, "1004"))
        // Switched mid-test, so the scans that follow run in auto mode.
        claimMode("auto_claim")
        showToCamera(qr("9999"))
        // An unknown reference ends in the detail error.
        awaitText(string(R.string.order_detail_error))
        showToCamera(qr("1003")) // the time to claim it is over
        val expired = dialog()
        assertEquals(string(R.string.add_order_complete_delivery_dialog_title), shadowOf(expired).title)
        // The code is taken away before the dialog is dismissed; otherwise the camera would read
        // it again.
        showToCamera(null)
        expired.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        scanToDetail("2001") // already yours: shown again, and scanning goes on from there
        await { activity.findViewById<View>(R.id.scan_more_button)?.takeIf { it.isShown } }.performClick()
        awaitScreen(R.id.cybeToFragment)
    }
}
