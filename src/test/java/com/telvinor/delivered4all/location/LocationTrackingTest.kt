package com.telvinor.delivered4all.location

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.gson.JsonArray
import com.telvinor.delivered4all.CourierApplication
import kotlinx.coroutines.runBlocking
import location.LocationViewModelBase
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
import testsupport.AppFixture
import testsupport.settle

/**
 * J30 in the started app: during a delivery, tracking starts the location service, and the locations fed to
 * the device (Robolectric's LocationManager, behind the play-services-location stand-in) reach the server.
 */
@RunWith(RobolectricTestRunner::class)
class LocationTrackingTest {

    private lateinit var fixture: AppFixture
    private val app get() = RuntimeEnvironment.getApplication() as CourierApplication

    @Before
    fun setUp() {
        fixture = AppFixture()
    }

    @After
    fun tearDown() = fixture.stop()

    private fun samples(): JsonArray = fixture.adminList("admin/locations?userId=u1")

    @Test
    fun locationsFedToTheDeviceReachTheServerDuringADelivery() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val device = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A delivery under way: an order in the bag, the pool started.
        fixture.admin("/admin/seed", """{"orders":[{"orderHash":"h1001","restaurantId":"r1","items":[],
            "customer":{"lastName":"Jansen","location":{"latitude":52.3731,"longitude":4.8922}},"assignedTo":"courier@example.com"}]}""")
        runBlocking {
            app.appComponent.authRepository.authenticate("courier@example.com", "secret123")
            app.appComponent.orderRepository.startPooling()
        }

        app.appComponent.debugLocalDataProvider.get().create(LocationViewModelBase::class.java).setTracking(true)
        var start: android.content.Intent? = null
        assertTrue(settle { start = shadowOf(app).nextStartedService; start != null })
        assertEquals(LocationTrackingService::class.java.name, start!!.component?.className)
        val service = Robolectric.buildService(LocationTrackingService::class.java, start).create().startCommand(0, 1)
        try {
            assertEquals(100, shadowOf(service.get()).lastForegroundNotificationId)

            device.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 52.3700; longitude = 4.8900; accuracy = 6f; time = System.currentTimeMillis()
            })
            assertTrue(settle { samples().size() == 1 })
            assertEquals(52.37, samples()[0].asJsonObject["latitude"].asDouble, 1e-9)
        } finally {
            service.destroy()
        }
    }
}
