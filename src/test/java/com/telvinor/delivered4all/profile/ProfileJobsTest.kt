/*
 * Exercises ProfileViewModel directly, with no screen, against the stub server that an AppFixture
 * runs. Each test signs in first. It then creates the view model from the factory that
 * AppComponent provides and waits on the view model's LiveData through await. await polls the
 * LiveData and idles the main looper, because the repository work finishes on other threads. The
 * second test stops the server partway through so that the next load fails.
 */
package com.telvinor.delivered4all.profile

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.commons.Resource
import app.commons.UiMessage
import app.di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.ProfileViewModel
import restaurant.RestaurantConnection
import testsupport.AppFixture

/**
 * The profile's restaurant connections (J38) and the profile badge they drive (J28), through the view
 * model that AppComponent's factory gives the profile screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileJobsTest {

    /**
     * A new fixture is made before every test and stopped after it, so each test gets its own
     * server and component.
     */
    private lateinit var fixture: AppFixture
    private val component get() = fixture.component

    @Before
    fun setUp() {
        fixture = AppFixture()
        // The view model's loads need a signed-in session, so authentication is finished,
        // blocking, before any test begins.
        runBlocking { component.authRepository.authenticate("courier@example.com", "secret123") }
    }

    @After
    fun tearDown() = fixture.stop()

    @Test
    fun acceptingAnInvitationConnectsTheRestaurantAndClearsTheBadge() {
        val viewModel = component.debugLocalDataProvider.get().create(ProfileViewModel::class.java)

        // Opened from the invitation notification's Connect button (r2 invited the courier)
        viewModel.onInvitationAccepted(RestaurantInvitationData("r2", true))

        // Waits until r2 reads status 3 and then also expects r1 at 3, so that after accepting r2
        // both restaurants count as connected.
        val connected = viewModel.restaurantsState.await { list -> list.statusOf("r2") == 3 }
        assertEquals(3, connected.statusOf("r1"))
        val message = viewModel.messages.value as UiMessage.StringResourceWithArgs
        assertEquals(com.telvinor.delivered4all.R.string.profile_notification_connected, message.resId)
        // No invitation is left open, so the profile tab's dot goes away
        assertEquals(false, viewModel.showError.await { it == false })
    }

    @Test
    fun anOpenInvitationShowsTheBadgeAndAFailedLoadShowsTheErrorPanel() {
        val viewModel = component.debugLocalDataProvider.get().create(ProfileViewModel::class.java)
        // With no invitation data, r2 is expected to stay at status 1, and the badge flag turns
        // true.
        viewModel.onInvitationAccepted(null)
        viewModel.restaurantsState.await { list -> list.statusOf("r2") == 1 }
        assertTrue(viewModel.showError.await { it })

        // Once the server is stopped, the reload that onEditClick triggers fails, and the view
        // model is expected to move to the error page state.
        fixture.server.stop()
        viewModel.onEditClick()
        viewModel.restaurantsState.await { it is Resource.Failure }
        assertEquals(com.telvinor.delivered4all.profile.ui.profile.ProfilePageState.ErrorState, viewModel.dialogEventState.value)
    }

    /**
     * Gives null when the resource is not a Success or when no connection has that id, so a
     * pending load simply fails the await condition for now.
     */
    private fun Resource<List<RestaurantConnection>, Int>.statusOf(id: String) =
        (this as? Resource.Success)?.data?.find { it.id == id }?.status

    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 20 ms on each round. It
     * returns the first value that meets the condition, and otherwise throws an AssertionError
     * that shows the last value it saw; a null value never meets the condition.
     */
    private fun <T> LiveData<T>.await(condition: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { if (condition(it)) return it }
            Thread.sleep(20)
        }
        throw AssertionError("no matching value; last: $value")
    }
}
