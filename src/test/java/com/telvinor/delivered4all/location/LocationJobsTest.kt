package com.telvinor.delivered4all.location

import android.app.Application
import android.location.Location
import kotlinx.coroutines.runBlocking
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
import testsupport.AppFixture

/**
 * Location upload while tracking (J30): the uploader that LocationTrackingService is injected with
 * sends each fix to the stand-in server and stops the service once the server wants no more.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationJobsTest {

    private lateinit var fixture: AppFixture
    private val component get() = fixture.component

    @Before
    fun setUp() {
        fixture = AppFixture()
        runBlocking { component.authRepository.authenticate("courier@example.com", "secret123") }
    }

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun uploadsTheFixAndStopsTrackingWhenTheBagIsEmpty() {
        val uploader = component.locationUploaderProvider.get()
        val fix = Location("fused").apply { latitude = 52.52; longitude = 13.405; accuracy = 8f }

        runBlocking { uploader.uploadLocationIfNeeded(fix) }

        val samples = fixture.adminList("admin/locations?userId=u1")
        assertEquals(1, samples.size())
        assertEquals(52.52, samples[0].asJsonObject["latitude"].asDouble, 1e-9)
        assertEquals(8.0, samples[0].asJsonObject["horizontalAccuracy"].asDouble, 1e-9)

        // Nothing is in the bag, so the server answers continueTracking=false and the service stops
        val stopped = shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService
        assertEquals(LocationTrackingService::class.java.name, stopped.component?.className)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStoppedService)
    }
}
