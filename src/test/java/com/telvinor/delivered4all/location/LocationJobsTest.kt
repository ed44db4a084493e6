package com.telvinor.delivered4all.location

import android.app.Application
import android.location.Location
import app.common.AndroidLogger
import app.courier2.LocalhostDns
import app.di.AppComponent
import com.google.firebase.FirebaseApp
import com.google.gson.JsonParser
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Location upload while tracking (J30): the uploader that LocationTrackingService is injected with
 * sends each fix to the stand-in server and stops the service once the server wants no more.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationJobsTest {

    private lateinit var server: StubServer
    private lateinit var component: AppComponent
    private val http = OkHttpClient.Builder().dns(LocalhostDns).build()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("courier.local.url", "http://courier.localhost:${server.port()}/")
        http.newCall(
            Request.Builder().url(System.getProperty("courier.local.url") + "admin/seed")
                .post(File("stubs/server/seed.json").readText().toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        logging.LogHolder.logger = AndroidLogger()
        // As the app's FirebaseInitProvider does at start; remote config supplies the upload interval.
        // Some Firebase components fail to start under Robolectric, after the app is registered.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            runCatching { FirebaseApp.initializeApp(RuntimeEnvironment.getApplication()) }
        }
        component = AppComponent(RuntimeEnvironment.getApplication())
        runBlocking { component.authRepository.authenticate("courier@example.com", "secret123") }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("courier.local.url")
    }

    @Test
    fun uploadsTheFixAndStopsTrackingWhenTheBagIsEmpty() {
        val uploader = component.locationUploaderProvider.get()
        val fix = Location("fused").apply { latitude = 52.52; longitude = 13.405; accuracy = 8f }

        runBlocking { uploader.uploadLocationIfNeeded(fix) }

        val samples = http.newCall(
            Request.Builder().url(System.getProperty("courier.local.url") + "admin/locations?userId=u1").build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonArray }
        assertEquals(1, samples.size())
        assertEquals(52.52, samples[0].asJsonObject["latitude"].asDouble, 1e-9)
        assertEquals(8.0, samples[0].asJsonObject["horizontalAccuracy"].asDouble, 1e-9)

        // Nothing is in the bag, so the server answers continueTracking=false and the service stops
        val stopped = shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService
        assertEquals(LocationTrackingService::class.java.name, stopped.component?.className)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService)
    }
}
