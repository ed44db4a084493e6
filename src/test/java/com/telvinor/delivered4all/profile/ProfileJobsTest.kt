package com.telvinor.delivered4all.profile

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.common.AndroidLogger
import app.commons.Resource
import app.commons.UiMessage
import app.courier2.LocalhostDns
import app.di.AppComponent
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.ProfileViewModel
import restaurant.RestaurantConnection
import stubserver.StubServer

/**
 * The profile's restaurant connections (J38) and the profile badge they drive (J28), through the view
 * model that AppComponent's factory gives the profile screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileJobsTest {

    private lateinit var server: StubServer
    private lateinit var component: AppComponent

    @Before
    fun setUp() {
        server = StubServer.start(0)
        System.setProperty("courier.local.url", "http://courier.localhost:${server.port()}/")
        OkHttpClient.Builder().dns(LocalhostDns).build().newCall(
            Request.Builder().url(System.getProperty("courier.local.url") + "admin/seed")
                .post(File("stubs/server/seed.json").readText().toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        logging.LogHolder.logger = AndroidLogger()
        component = AppComponent(RuntimeEnvironment.getApplication())
        runBlocking { component.authRepository.authenticate("courier@example.com", "secret123") }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("courier.local.url")
    }

    @Test
    fun acceptingAnInvitationConnectsTheRestaurantAndClearsTheBadge() {
        val viewModel = component.debugLocalDataProvider.get().create(ProfileViewModel::class.java)

        // Opened from the invitation notification's Connect button (r2 invited the courier)
        viewModel.onInvitationAccepted(RestaurantInvitationData("r2", true))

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
        viewModel.onInvitationAccepted(null)
        viewModel.restaurantsState.await { list -> list.statusOf("r2") == 1 }
        assertTrue(viewModel.showError.await { it })

        server.stop()
        viewModel.onEditClick()
        viewModel.restaurantsState.await { it is Resource.Failure }
        assertEquals(com.telvinor.delivered4all.profile.ui.profile.ProfilePageState.ErrorState, viewModel.dialogEventState.value)
    }

    private fun Resource<List<RestaurantConnection>, Int>.statusOf(id: String) =
        (this as? Resource.Success)?.data?.find { it.id == id }?.status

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
