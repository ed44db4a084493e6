package com.telvinor.delivered4all

import android.content.Context
import android.content.Intent
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telvinor.delivered4all.home.cybeto.ui.CybeToFragment
import com.telvinor.delivered4all.order.ui.bag.BagFragment
import com.telvinor.delivered4all.profile.ui.profile.ProfileFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppFixture
import testsupport.pastFirstRun
import testsupport.settle
import testsupport.shownScreen

/**
 * The main screen (J2, J28) and session upkeep (J13) as the app runs them: a stored session, the launcher
 * (LoginActivity) and MainActivity, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private lateinit var fixture: AppFixture
    private val app get() = RuntimeEnvironment.getApplication() as CourierApplication

    @Before
    fun setUp() {
        fixture = AppFixture()
        pastFirstRun()
        // The stored session: a login on the stand-in server.
        runBlocking { app.appComponent.authRepository.authenticate("courier@example.com", "secret123") }
    }

    @After
    fun tearDown() = fixture.stop()

    /** The launcher as Android starts it; with a session stored it hands over to the main screen. */
    private fun startApp(): MainActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val next: Intent = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    @Test
    fun storedSessionOpensTheMainScreenAndEachTabItsScreen() {
        // Two claimed orders, counted by an earlier load of the bag. (The start's own refresh stores the same count;
        // DataStore 1.1.1 can lose a write that races the badge's first read, so the test does not wait on that one.)
        runBlocking {
            listOf("h1001", "h1002").forEach { app.appComponent.cybeToRepository.assignOrder(it) }
            app.appComponent.orderRepository.preferencesManager.updateNavigationBadgeOrderCount(badgeCount = 2)
        }
        val main = startApp()
        assertTrue(settle { main.shownScreen() is CybeToFragment })
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(R.id.cybeToFragment, tabs.selectedItemId)
        assertTrue(settle { tabs.getBadge(R.id.bagFragment)?.let { it.isVisible && it.number == 2 } == true })

        mapOf(R.id.bagFragment to BagFragment::class.java, R.id.profileFragment to ProfileFragment::class.java,
            R.id.cybeToFragment to CybeToFragment::class.java).forEach { (tab, screen) ->
            tabs.findViewById<View>(tab).performClick()
            assertTrue(settle { screen.isInstance(main.shownScreen()) })
        }
    }

    @Test
    fun failedTokenRefreshLogsOut() {
        // The access token runs out and the refresh token is no longer accepted.
        app.getSharedPreferences("courier_preferences", Context.MODE_PRIVATE).edit()
            .putString("KEY_REFRESH_TOKEN", "revoked").commit()
        fixture.admin("/admin/expire-tokens")
        val main = startApp()
        assertTrue(settle { main.isFinishing })
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertFalse(app.appComponent.authRepository.isLoggedIn())
    }
}
