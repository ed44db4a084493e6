package push

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import java.time.Duration
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.startup.InitializationProvider
import app.listeners.LoginViewModel
import app.notification.FcmTokenListener
import auth.AuthViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telvinor.delivered4all.CourierAppMessagingService
import com.telvinor.delivered4all.CourierApplication
import com.telvinor.delivered4all.LoginActivity
import com.telvinor.delivered4all.MainActivity
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.home.cybeto.ui.CybeToFragment
import com.telvinor.delivered4all.order.ui.bag.BagFragment
import com.telvinor.delivered4all.profile.ui.profile.ProfileFragment
import org.robolectric.shadows.ShadowAlertDialog
import com.telvinor.delivered4all.notification.NotificationOrderDeliveryService
import delivery.notification.NotificationEvent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testsupport.AppFixture
import testsupport.pastFirstRun
import testsupport.settle
import testsupport.shownScreen

/**
 * Push (J33, J35-J37) in the started app against the stand-in server: the FCM stand-in hands out the token,
 * the app subscribes it, the pushes the server records for it reach CourierAppMessagingService, and the
 * notifications' answers and taps reach NotificationOrderDeliveryService and MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    private lateinit var fixture: AppFixture
    private val app get() = RuntimeEnvironment.getApplication() as CourierApplication
    private val component get() = app.appComponent
    private val bagRefreshes = mutableListOf<Intent>()

    @Before
    fun setUp() {
        fixture = AppFixture()
        // Firebase keeps its default app, and with it the messaging stand-in, across the tests of a run.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                bagRefreshes += intent
            }
        }, IntentFilter("KEY_UPDATE_BAG_SCREEN"))
    }

    @After
    fun tearDown() = fixture.stop()

    private fun pushes(): JsonArray = fixture.adminList("admin/pushes")

    /** A restaurant assigns the order to the courier: the server records an order_assigned push. */
    private fun assign(hash: String, reference: String): JsonObject {
        fixture.admin("/admin/seed", """{"orders":[{"orderHash":"$hash","reference":"$reference","restaurantId":"r1",
            "customer":{"lastName":"Jansen"},"items":[],"assignedTo":"courier@example.com"}]}""")
        return pushes().last().asJsonObject
    }

    private fun refreshes(): Int {
        shadowOf(Looper.getMainLooper()).idle()
        return bagRefreshes.size
    }

    private fun logged(message: String) = ShadowLog.getLogsForTag("NotificationRepository").count { it.msg.startsWith(message) }

    /** The next service start the stand-in asked for with this action, as Android would start it. */
    private fun nextServiceStart(action: String): Intent? {
        var found: Intent? = null
        settle {
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.action == action }?.let { found = it }
            found != null
        }
        return found
    }

    private fun runMessagingService(intent: Intent) {
        Robolectric.buildService(CourierAppMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    private fun message(type: String, vararg extra: Pair<String, String>) = RemoteMessage(
        bundleOf("from" to "test", "type" to "scoober.own_delivery.$type", "title" to "T $type", "body" to "B", *extra)
    )

    @Test
    fun tokenIsSubscribedOnNewTokenAndAfterLoginAndDroppedOnLogout() {
        // A stored session: the stand-in's first token reaches onNewToken, which subscribes it.
        runBlocking { component.authRepository.authenticate("courier@example.com", "secret123") }
        val token = FirebaseMessaging.getInstance().token.result
        runMessagingService(nextServiceStart("com.google.firebase.messaging.NEW_TOKEN")!!)
        assertTrue(settle { logged("Successfully subscribed") == 1 })
        assertEquals(token, assign("h1001", "1001")["deviceTokens"].asJsonArray.single().asString)

        // Logout unsubscribes the token: the server sends this device nothing more.
        component.debugLocalDataProvider.get().create(AuthViewModel::class.java).logout()
        assertTrue(settle { logged("Successfully unsubscribed") == 1 })
        assertEquals(0, assign("h1002", "1002")["deviceTokens"].asJsonArray.size())

        // Logging in again subscribes the same token.
        component.debugLocalDataProvider.get().create(LoginViewModel::class.java).apply {
            onEmailChanged("courier@example.com")
            onPasswordChanged("secret123")
            onResume()
        }
        assertTrue(settle { logged("Successfully subscribed") == 2 })
        assertEquals(token, assign("h2001", "2001")["deviceTokens"].asJsonArray.single().asString)
    }

    @Test
    fun pushRecordedByTheServerReachesTheAppAsANotificationThatOpensTheBag() {
        runBlocking { component.authRepository.authenticate("courier@example.com", "secret123") }
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(component.notificationRepository))
        assertTrue(settle { logged("Successfully subscribed") >= 1 })

        assign("h1001", "1001")
        runMessagingService(nextServiceStart("com.google.firebase.MESSAGING_EVENT")!!)

        assertTrue(settle { notifications().isNotEmpty() })
        val shown = shadowOf(notifications().single())
        assertEquals("Order assigned", shown.contentTitle)
        assertEquals("Order 1001 was added to your bag", shown.contentText)
        assertEquals(1, refreshes())
    }

    @Test
    fun handlerActsPerTypeInTheForegroundAndTheBackground() {
        val handler = component.notificationManagerHolder.get()
        val events = mutableListOf<NotificationEvent>()
        handler.events.observeForever { events += it }
        // Notification ids are the arrival time in ms: one push a ms.
        fun receive(type: String, vararg extra: Pair<String, String>) {
            handler.onPushMessage(message(type, *extra))
            Thread.sleep(2)
        }
        fun shown(type: String) = notifications().singleOrNull { shadowOf(it).contentTitle == "T $type" }

        // Background: the invitation and the pool prompt become notifications with their two answers.
        receive("courier_invitation", "restaurantId" to "r2", "restaurantName" to "Noodle Bar")
        assertEquals(listOf(app.getString(R.string.connect_restaurant_button_connect_label),
            app.getString(R.string.connect_restaurant_button_ignore_label)),
            shown("courier_invitation")!!.actions.map { it.title.toString() })
        receive("complete_pool_reminder", "orderHash" to "h1001")
        assertEquals(2, shown("complete_pool_reminder")!!.actions.size)
        receive("is_order_delivered", "orderHash" to "h1001", "orderReference" to "1001")
        assertEquals(2, shown("is_order_delivered")!!.actions.size)
        assertEquals(1, refreshes())
        // The bag refreshes and a notification is posted, in the foreground too.
        for (type in listOf("order_assigned", "order_unassigned", "pool_delivery_started", "job_marked_as_delivered")) {
            receive(type, "orderHash" to "h1001", "orderReference" to "1001")
            assertNotNull(shown(type))
        }
        assertNotNull(component.orderRepository.deliveryStartedPushTime)
        assertEquals(5, refreshes())
        assertTrue(events.isEmpty())

        // Foreground (a screen started): the app clears its notifications, and the invitation and the pool
        // prompt go to the screen instead of the notification shade.
        // Android creates the manifest's InitializationProvider, which starts ProcessLifecycleOwner, before
        // the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.telvinor.delivered4all.androidx-startup")
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        assertTrue(notifications().isEmpty())
        handler.onPushMessage(message("courier_invitation", "restaurantId" to "r2", "restaurantName" to "Noodle Bar"))
        assertEquals(5, refreshes())
        assertEquals("Noodle Bar", (events.single() as NotificationEvent.RestaurantInvitationEvent).restaurant.name)
        handler.onPushMessage(message("last_job_marked_as_delivered", "orderHash" to "h1001"))
        assertEquals(6, refreshes())
        assertEquals("h1001", (events.last() as NotificationEvent.CompletePoolEvent).payload.orderHash)
        // A message without a known type does nothing.
        handler.onPushMessage(RemoteMessage(bundleOf("type" to "other")))
        assertTrue(notifications().isEmpty())
        // Back in the background (the owner's state outlives this test's app).
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(app.applicationObserver.isForeground)
    }

    @Test
    fun notificationAnswersCompleteTheDeliveryAndThePool() {
        runBlocking {
            component.authRepository.authenticate("courier@example.com", "secret123")
            assign("h1001", "1001")
            component.orderRepository.startPooling()
        }
        val handler = component.notificationManagerHolder.get()
        fun answer(index: Int): Intent = shadowOf(notifications().last().actions[index].actionIntent).savedIntent
        fun run(intent: Intent) =
            Robolectric.buildService(NotificationOrderDeliveryService::class.java, intent).create().startCommand(0, 1)

        // "Not delivered" only dismisses the notification.
        handler.onPushMessage(message("is_order_delivered", "orderHash" to "h1001", "orderReference" to "1001"))
        run(answer(1))
        assertTrue(notifications().isEmpty())
        // "Delivered" marks the order delivered; the server then asks to complete the pool.
        handler.onPushMessage(message("is_order_delivered", "orderHash" to "h1001", "orderReference" to "1001"))
        val before = refreshes()
        run(answer(0))
        assertTrue(settle { bagRefreshes.size == before + 1 })
        assertTrue(notifications().isEmpty())
        val prompt = pushes().last().asJsonObject
        assertEquals("last_job_marked_as_delivered", prompt["event"].asString)

        // Its "complete" answer completes the pool on the server.
        handler.onPushMessage(message("last_job_marked_as_delivered", "orderHash" to prompt["data"].asJsonObject["orderHash"].asString))
        run(answer(0))
        assertTrue(settle { bagRefreshes.size == before + 2 })
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun notificationTapsOpenTheConnectDialogTheProfileAndTheBag() {
        pastFirstRun()
        runBlocking { component.authRepository.authenticate("courier@example.com", "secret123") }
        val handler = component.notificationManagerHolder.get()
        handler.onPushMessage(message("courier_invitation", "restaurantId" to "r2", "restaurantName" to "Noodle Bar"))
        val invitation = notifications().single()

        // The notification itself: the connect dialog for the restaurant.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(invitation.contentIntent).savedIntent).setup()
        assertTrue(settle { ShadowAlertDialog.getLatestAlertDialog() != null })
        assertEquals(app.getString(R.string.connect_restaurant_dialog_header, "Noodle Bar"),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        // Its Connect: the profile; the tabs still switch from there.
        (ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(settle { main.get().shownScreen() is ProfileFragment })
        main.get().findViewById<android.view.View>(R.id.cybeToFragment).performClick()
        assertTrue(settle { main.get().shownScreen() is CybeToFragment })
        // The notification's Connect answer: the profile, with the invitation.
        main.newIntent(shadowOf(invitation.actions[0].actionIntent).savedIntent)
        assertTrue(settle { main.get().shownScreen() is ProfileFragment })

        // An order notification opens the bag.
        Thread.sleep(2)
        handler.onPushMessage(message("order_assigned", "orderHash" to "h1001", "orderReference" to "1001"))
        val order = notifications().single { shadowOf(it).contentTitle == "T order_assigned" }
        main.newIntent(shadowOf(order.contentIntent).savedIntent)
        assertTrue(settle { main.get().shownScreen() is BagFragment })
    }
}
