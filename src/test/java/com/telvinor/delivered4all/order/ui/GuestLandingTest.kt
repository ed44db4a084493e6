/*
 * Checks the guest landing screen's two buttons. Each test first puts the main activity on the
 * guest landing by navigating straight to it through the NavHostFragment's controller. It then
 * clicks a button and idles the main looper. The login case reads the intent that was started and
 * its guest extra. The close case checks which destination the nav controller lands on.
 */
package com.telvinor.delivered4all.order.ui

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.telvinor.delivered4all.CourierApplication
import com.telvinor.delivered4all.LoginActivity
import com.telvinor.delivered4all.MainActivity
import com.telvinor.delivered4all.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.pastFirstRun

/**
 * J32: the guest landing's login button opens the sign-in screens, marked as coming from a guest;
 * its close button goes back.
 */
@RunWith(RobolectricTestRunner::class)
class GuestLandingTest {

    /**
     * A getter, so the application is looked up again each time it is read rather than held from
     * before Robolectric set it up.
     */
    private val app get() = RuntimeEnvironment.getApplication() as CourierApplication

    /** The main screen with the guest landing opened over the claim home. */
    private fun guestLanding(): MainActivity {
        pastFirstRun()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The test navigates to the landing by its destination id instead of through the UI that
        // would normally lead there, and it lands on top of whatever start destination setup()
        // chose.
        activity.navController().navigate(R.id.guestLandingFragment)
        // Lets the navigation commit, so the landing's views exist before findViewById looks for
        // them.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The cast assumes nav_host_fragment holds a NavHostFragment; any other fragment there throws
     * ClassCastException.
     */
    private fun MainActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    @Test
    fun loginButtonOpensLogin() {
        val activity = guestLanding()
        activity.findViewById<View>(R.id.login_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The intent is read from the application's shadow, not the activity's, because the
        // assertion expects the login to have been started through the application.
        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertTrue(login.getBooleanExtra("KEY_EXTRA_GUEST_TO_LOGIN", false))
    }

    @Test
    fun closeReturnsToTheClaimHome() {
        val activity = guestLanding()
        activity.findViewById<View>(R.id.close_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // After close, the landing is expected to be popped back to the claim home destination.
        assertEquals(R.id.cybeToFragment, activity.navController().currentDestination?.id)
    }
}
