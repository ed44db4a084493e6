package com.telvinor.delivered4all.location

import android.content.Context
import android.provider.Settings
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telvinor.android.ui.widget.TakeawayEditText
import com.telvinor.delivered4all.CourierApplication
import com.telvinor.delivered4all.LoginActivity
import com.telvinor.delivered4all.MainActivity
import com.telvinor.delivered4all.R
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowView
import testsupport.AppFixture
import testsupport.composeNodes
import testsupport.awaitValue
import testsupport.pastFirstRun

/**
 * J30 from the app's start: a courier logs in, claims two orders from the Inbox and starts their delivery from
 * the bag; the location service starts, the fixes fed to the device (Robolectric's LocationManager, behind the
 * play-services-location stand-in) reach the server, and the service stops once the server wants no more.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class LocationTrackingTest {

    private lateinit var fixture: AppFixture
    private var service: ServiceController<LocationTrackingService>? = null
    private val app get() = RuntimeEnvironment.getApplication() as CourierApplication
    private val device get() = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    @Before
    fun setUp() {
        ShadowView.setUseRealViewAnimations(true) // the order screen's complete button pulses without end
        fixture = AppFixture()
        pastFirstRun()
        // The bag's complete buttons pulse without end: with animations off, their transition asks for no frames.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        uploadInterval(0) // every fix goes up
    }

    @After
    fun tearDown() {
        service?.destroy()
        uploadInterval(30)
        System.clearProperty("courier.remoteconfig.location_update_interval")
        fixture.stop()
    }

    /** Remote Config's location upload interval in seconds, as a fetch brings it. */
    private fun uploadInterval(seconds: Int) {
        System.setProperty("courier.remoteconfig.location_update_interval", "$seconds")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    private fun <T : Any> await(condition: () -> T?): T =
        awaitValue(Duration.ofMillis(200), condition) ?: throw AssertionError("condition not met")

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the Compose control that shows the text: its nearest clickable node. */
    private fun MainActivity.tap(text: String) = generateSequence(await { composeNodes(window.decorView).firstOrNull { text in it.text() } }) { it.parent }
        .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun MainActivity.awaitText(text: String) = await { text.takeIf { texts(window.decorView).contains(text) } }

    /** A GPS fix, 30 s after the last one. */
    private fun feed(latitude: Double) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        device.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; longitude = 4.89; accuracy = 6f; time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    /** The location service's intent among those that [next] gives, if any. */
    private fun tracking(next: () -> Intent?) = generateSequence(next).firstOrNull { it.component?.className == LocationTrackingService::class.java.name }

    private fun samples() = fixture.adminList("admin/locations?userId=u1").map { it.asJsonObject["latitude"].asDouble }

    @Test
    fun aStartedDeliveryIsTrackedUntilTheServerWantsNoMore() {
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TakeawayEditText>(R.id.email).setText("courier@example.com")
        login.findViewById<TakeawayEditText>(R.id.password).setText("secret123")
        login.findViewById<View>(R.id.login_button).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, await { shadowOf(app).nextStartedActivity })
            .setup().windowFocusChanged(true).get()

        // The Inbox lists the restaurant's two orders under its header: both are claimed.
        for ((row, address) in listOf(1 to "Damstraat 5, 1012AB, Amsterdam", 2 to "Prins Hendrikkade 12, 1011AC, Amsterdam")) {
            await { main.findViewById<RecyclerView>(R.id.list)?.findViewHolderForAdapterPosition(row) }.itemView
                .findViewById<View>(R.id.add_button).performClick()
            main.awaitText(app.getString(R.string.add_order_notification_success, address))
        }
        main.findViewById<View>(R.id.bagFragment).performClick()
        main.tap(app.getString(R.string.start_delivery_process))

        val start = await { tracking { shadowOf(app).nextStartedService } } // the push stand-in starts services too
        service = Robolectric.buildService(LocationTrackingService::class.java, start).create().startCommand(0, 1)
        assertEquals(100, shadowOf(service!!.get()).lastForegroundNotificationId)
        main.awaitText(app.getString(R.string.you_are_now_sharing_your_location))
        feed(52.37)
        await { samples().takeIf { it == listOf(52.37) } }

        // Both orders delivered (the server's state, as the order screens leave it): the server answers the
        // next fix with continueTracking=false.
        runBlocking { app.appComponent.orderRepository.run { completeDelivery("h1001"); completeDelivery("h1002") } }
        feed(52.38)
        await { tracking { shadowOf(app).nextStoppedService } }
        assertEquals(listOf(52.37, 52.38), samples())
    }

    /** The main screen opened during a delivery, once its first bag load has started tracking. */
    private fun openDuringADelivery(): ActivityController<MainActivity> {
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        runBlocking {
            app.appComponent.authRepository.authenticate("courier@example.com", "secret123")
            app.appComponent.cybeToRepository.assignOrder("h1001")
            app.appComponent.orderRepository.startPooling()
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        await { tracking { shadowOf(app).nextStartedService } }
        return main
    }

    /** The bag's in-delivery flag: the app opened during a delivery tracks it from its first bag load. */
    @Test
    fun aDeliveryUnderWayIsTrackedFromTheFirstBagLoad() {
        openDuringADelivery()
    }

    /** A screen left during a delivery leaves nothing behind that starts tracking once the delivery is over. */
    @Test
    fun aScreenLeftDuringADeliveryStartsNoTrackingAfterIt() {
        openDuringADelivery().pause().stop().destroy()
        runBlocking { app.appComponent.orderRepository.completeDelivery("h1001") }
        // Opened again, with location switched off and on while it shows.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(null, tracking { shadowOf(app).nextStartedService })
    }
}
