/*
 * Walks one first run of the consent steps under Robolectric, using view models from the app's
 * debug provider and reading stored answers back from "courier_preferences". The checks run in a
 * fixed order, and each evaluatePermissionState call is followed by idle() before any LiveData
 * value is read.
 */
package consent

import android.Manifest
import android.content.Context
import android.os.Looper
import app.preferences.NotificationPermissionViewModel
import app.settings.PreferencesViewModel
import app.tracking.TrackingViewModel
import com.telvinor.delivered4all.CourierApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J11: on a first run the steps are analytics consent, then the notification permission, then the
 * location permission, then the claim home; each answer is kept.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentStepsTest {

    /**
     * Declared as a getter, not a stored value, so each use looks the application up again.
     */
    private val app get() = RuntimeEnvironment.getApplication() as CourierApplication
    private val factory get() = app.appComponent.debugLocalDataProvider.get()
    private val prefs get() = app.getSharedPreferences("courier_preferences", Context.MODE_PRIVATE)

    /**
     * Runs every task already queued on the paused main looper, so posted LiveData updates land
     * before the next assert.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun consentThenNotificationsThenLocationThenHome() {
        val consent = factory.create(ConsentViewModel::class.java)
        val notifications = factory.create(NotificationPermissionViewModel::class.java)
        val location = factory.create(TrackingViewModel::class.java) as PreferencesViewModel
        // Set before the first check, so shouldShowPermissionFlow starts from a run that needs
        // consent.
        consent.setConsentRequired(true)

        assertTrue(consent.shouldShowPermissionFlow(app))
        assertTrue(consent.hasConsent())
        consent.declineAnalytics()
        assertEquals(true, consent.backgroundPrompt.value)
        assertFalse(consent.hasConsent())
        // The default passed is true, so this holds only if false was actually written.
        assertFalse(prefs.getBoolean("KEY_ANALYTICS_ENABLED", true))

        consent.evaluatePermissionState(app)
        idle()
        assertEquals(true, consent.postNotificationsPrompt.value)
        notifications.onPermissionsChanged(true, true)
        notifications.onPause()
        idle()
        assertEquals(true, notifications.isPaused().value)

        consent.evaluatePermissionState(app)
        idle()
        assertEquals(true, consent.locationDeniedState.value)
        location.setTracking(false)
        idle()
        assertEquals(true, location.isTracking().value)
        // Fine location is granted before onTrackingChanged(true) is reported.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        location.onTrackingChanged(true)
        idle()
        assertEquals(true, location.isPaused().value)

        consent.evaluatePermissionState(app)
        idle()
        assertEquals(true, consent.consentPrompt.value)
        // The same check that passed at the start must now fail once every step is answered.
        assertFalse(consent.shouldShowPermissionFlow(app))
    }
}
