/*
 * Drives the profile tab of a real MainActivity and the review dialog against the stub server that
 * AppFixture runs. The profile screen is Compose inside a ComposeView, so nodes, node, shows and
 * tap find text in the merged semantics tree and invoke the click actions directly. The
 * AlertDialogs it opens are answered through ShadowAlertDialog. Results are checked in three
 * places: the UI through settle polling, the repositories through the app's component, and the
 * push-unsubscribe count through log lines. Started activities are only recorded, so the tests
 * rebuild LoginActivity from the recorded intent where they need it.
 */
package com.telvinor.delivered4all.profile

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.courier2.Result
import com.telvinor.delivered4all.CourierApplication
import com.telvinor.delivered4all.LoginActivity
import com.telvinor.delivered4all.MainActivity
import com.telvinor.delivered4all.R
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import com.telvinor.delivered4all.auth.ui.LoginFragment
import stubserver.StubServer
import testsupport.AppFixture
import testsupport.composeNodes
import testsupport.pastFirstRun
import testsupport.shownScreen

/**
 * The profile tab of the main screen (J38-J41) and the review dialog (J34), as a courier uses them,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {

    private lateinit var fixture: AppFixture
    private val app get() = RuntimeEnvironment.getApplication() as CourierApplication
    /**
     * This file reads its component from the running application, unlike ProfileJobsTest, which
     * takes it from the fixture.
     */
    private val component get() = app.appComponent

    @Before
    fun setUp() {
        fixture = AppFixture()
        pastFirstRun()
    }

    @After
    fun tearDown() = fixture.stop()

    /**
     * Wraps the condition in runCatching, so an exception thrown while the UI is not ready counts
     * as false and polling goes on instead of failing the test.
     */
    private fun settle(until: () -> Boolean) = testsupport.settle { runCatching(until).getOrDefault(false) }

    private fun signIn() = runBlocking { component.authRepository.authenticate("courier@example.com", "secret123") }

    /** The main screen with the profile tab chosen. */
    private fun openProfile(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The profile tab is selected by clicking the view with the profileFragment id, and settle
        // waits until that fragment is the screen shown.
        main.findViewById<View>(R.id.profileFragment).performClick()
        assertTrue(settle { main.shownScreen() is ProfileFragment })
        return main
    }

    private fun MainActivity.nodes(): List<SemanticsNode> {
        // Gives an empty list while no ComposeView is attached, which lets shows() keep polling.
        val compose = findViewById<ComposeView>(R.id.compose_view) ?: return emptyList()
        // Child 0 of the ComposeView is taken to be the Compose root. With merging on, the texts
        // of a clickable row fold into that row's node, so the node that is found carries the
        // click action.
        return (compose.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /**
     * Takes the last match in tree order when several nodes show the same text.
     */
    private fun MainActivity.node(text: Int): SemanticsNode? = nodes().lastOrNull { node ->
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { it.text == getString(text) }
    }

    private fun MainActivity.shows(text: Int) = settle { node(text) != null }

    private fun MainActivity.tap(text: Int) {
        assertTrue(shows(text))
        // Invokes the node's semantic OnClick action instead of sending a touch; it throws if the
        // node has no click action.
        node(text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialogButton(which: Int) {
        // Always answers the most recently shown AlertDialog; which is a DialogInterface button
        // constant.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.snackbar() =
        findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** The push unsubscribe calls answered so far. */
    private fun unsubscribes() = ShadowLog.getLogsForTag("NotificationRepository").count { "unsubscribe from" in it.msg || "unsubscribed from" in it.msg }

    /**
     * Reads the status from the repository rather than the UI; the cast throws if the load did not
     * succeed, and first() throws if the id is missing.
     */
    private fun statusOf(id: String) = runBlocking {
        (component.ralmeRixRepository.getRestaurants() as Result.Success).value.first { it.id == id }.status
    }

    @Test
    fun restaurantIsConnectedFromItsRowDialog() {
        signIn()
        val main = openProfile()
        assertTrue(main.shows(R.string.restaurant_item_button_connected_label))

        // The only Connect button belongs to r2, Noodle Bar, whose name appears in the dialog
        // title.
        main.tap(R.string.restaurant_item_button_connect_label)
        assertEquals(main.getString(R.string.connect_restaurant_dialog_header, "Noodle Bar"),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        dialogButton(AlertDialog.BUTTON_POSITIVE)

        assertTrue(settle { main.snackbar() == main.getString(R.string.profile_notification_connected, "Noodle Bar") })
        assertEquals(3, statusOf("r2"))
        // Once r2 is connected, no row offers Connect any longer.
        assertTrue(settle { main.node(R.string.restaurant_item_button_connect_label) == null })
    }

    @Test
    fun ignoredInvitationStaysOfferedWithoutConnecting() {
        signIn()
        val main = openProfile()
        main.tap(R.string.restaurant_item_button_connect_label)
        dialogButton(AlertDialog.BUTTON_NEGATIVE)

        // Declining moves r2 to status 2, not 3. The row still offers Connect and shows no
        // snackbar.
        assertTrue(settle { statusOf("r2") == 2 })
        assertTrue(main.shows(R.string.restaurant_item_button_connect_label))
        assertEquals(null, main.snackbar())
    }

    @Test
    fun failedLoadShowsTheErrorPanelAndRetryLoadsTheList() {
        signIn()
        // The port is kept so that the new server can come back at the same address the app
        // already uses.
        val port = fixture.server.port()
        fixture.server.stop()
        val main = openProfile()
        val panel = main.findViewById<View>(R.id.error_content)
        assertTrue(settle { panel.visibility == View.VISIBLE })

        val server = StubServer.start(port)
        try {
            // A fresh server starts empty, so the seed data is loaded again and the courier signs
            // in again before Try again is pressed.
            fixture.admin("/admin/seed", java.io.File("stubs/server/seed.json").readText())
            signIn()
            main.findViewById<View>(R.id.try_again_button).performClick()
            assertTrue(settle { panel.visibility == View.GONE })
            assertTrue(main.shows(R.string.restaurant_item_button_connect_label))
        } finally {
            server.stop()
        }
    }

    @Test
    fun deletedAccountReturnsToLoginWithTheDeletedMessage() {
        signIn()
        val main = openProfile()
        main.tap(R.string.profile_delete_account_desc)
        assertEquals(main.getString(R.string.delete_account_alert_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        dialogButton(AlertDialog.BUTTON_POSITIVE)

        // Deleting is expected to finish the main screen, start the login screen and end the
        // session, and afterwards the same credentials no longer authenticate.
        assertTrue(settle { main.isFinishing })
        val login: Intent = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        assertTrue(settle { !component.authRepository.isLoggedIn() })
        assertTrue(runBlocking { component.authRepository.authenticate("courier@example.com", "secret123") } is Result.Failure)

        // The recorded intent carries whatever tells the login screen to show the deletion
        // snackbar.
        val screen = Robolectric.buildActivity(LoginActivity::class.java, login).setup().get()
        assertTrue(settle {
            screen.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text ==
                screen.getString(R.string.delete_account_notification_success)
        })
        // The push unsubscribes that follow the deletion (its own, the logged-out state's, the cleared session's)
        // open the login no more.
        assertTrue(settle { unsubscribes() == 3 })
        // After the three unsubscribes have been logged, no second login screen has been started.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun ongoingDeliveryIsCompletedBeforeTheAccountCanBeDeleted() {
        signIn()
        runBlocking {
            // Assigning order h1001 and starting the polling gives the courier a delivery in
            // progress before the profile opens.
            component.cybeToRepository.assignOrder("h1001")
            component.orderRepository.startPooling()
        }
        val main = openProfile()
        main.findViewById<View>(R.id.bagFragment).performClick()
        assertTrue(settle { main.shownScreen() is BagFragment })
        // The bag knows of the delivery once it shows its pool.
        assertTrue(settle { composeNodes(main.window.decorView).any { "Damstraat 5" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString() } })
        main.findViewById<View>(R.id.profileFragment).performClick()
        assertTrue(settle { main.shownScreen() is ProfileFragment })

        main.tap(R.string.profile_delete_account_desc)
        dialogButton(AlertDialog.BUTTON_POSITIVE)
        // With a delivery in progress, confirming deletion sends the courier to the bag instead,
        // and the session stays.
        assertTrue(settle { main.shownScreen() is BagFragment })
        assertTrue(component.authRepository.isLoggedIn())
    }

    @Test
    fun logoutClearsTheSessionAndOpensLogin() {
        signIn()
        val main = openProfile()
        val logout = main.findViewById<View>(R.id.logout_button)
        assertEquals(View.VISIBLE, logout.visibility)
        logout.performClick()

        assertTrue(settle { main.isFinishing })
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertFalse(component.authRepository.isLoggedIn())
        assertTrue(settle { unsubscribes() == 3 })
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun guestIsOfferedLoginInsteadOfLogoutAndDelete() {
        runBlocking { component.authRepository.authenticateAsGuest("en", "US") }
        val main = openProfile()
        assertEquals(View.GONE, main.findViewById<View>(R.id.logout_button).visibility)
        // For a guest, the delete and logout entries are absent, and the logout button view is
        // GONE.
        assertTrue(main.node(R.string.profile_delete_account_desc) == null)

        assertTrue(main.node(R.string.profile_logout_button) == null)

        main.tap(R.string.guest_register_login_button_title)
        val login = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // The guest's session stays, and the login form with it.
        val screen = Robolectric.buildActivity(LoginActivity::class.java, login).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.getCurrentFragment() is LoginFragment)
        assertFalse(screen.isFinishing)
        // Reads recorded intents until none are left, and checks that none of them returns to
        // MainActivity.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.component?.className == MainActivity::class.java.name })
    }

    @Test
    fun feedbackMailAndWebPages() {
        signIn()
        val main = openProfile()
        main.tap(R.string.profile_feedback_button)
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("feedback@courier.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        // Maps each menu text to the fragment class expected to show it and to the prefix of the
        // URL its WebView loads; each page is opened, checked, and left with Back before the next
        // one.
        mapOf(
            R.string.privacy_policy_button to (PrivacyFragment::class.java to "https://courier.example/privacy"),
            R.string.profile_technology_preference_button to (TechnologyPreferenceFragment::class.java to "https://courier.example/technology-preferences"),
            R.string.profile_learn_more_about_courier_app to (ProductTutorialFragment::class.java to "https://courier.example/courier-app"),
        ).forEach { (item, page) ->
            main.tap(item)
            assertTrue(settle { page.first.isInstance(main.shownScreen()) })
            val web = main.findViewById<WebView>(R.id.webview)
            // Only the start of the URL is compared, so any query added to the page address is
            // allowed.
            assertTrue(settle { shadowOf(web).lastLoadedUrl?.startsWith(page.second) == true })
            main.onBackPressedDispatcher.onBackPressed()
            assertTrue(settle { main.shownScreen() is ProfileFragment })
        }
    }

    @Test
    fun analyticsSwitchTurnsUsageDataOn() {
        signIn()
        val main = openProfile()
        assertTrue(main.shows(R.string.profile_analytics_button))
        // Throws unless exactly one toggleable node is on screen, which is taken to be the
        // analytics switch.
        val switch = main.nodes().single { it.config.contains(SemanticsProperties.ToggleableState) }
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(component.orderRepository.preferencesManager.isAnalyticsEnabled())
    }

    @Test
    fun reviewDialogAsksLaterReviewsOrOpensTheFeedbackMail() {
        signIn()
        val main = openProfile()
        val review = component.reviewManagerProvider.get()
        val prefs = component.orderRepository.preferencesManager.prefs

        review.launchReview(main)
        dialogButton(AlertDialog.BUTTON_NEUTRAL)
        // Neutral means "later", and it sets KEY_ASK_ME_LATER.
        assertTrue(prefs.getBoolean("KEY_ASK_ME_LATER", false))

        // Yes asks the Play Store for the in-app review (this host has none, so it shows nothing).
        review.launchReview(main)
        dialogButton(AlertDialog.BUTTON_POSITIVE)
        assertTrue(prefs.getBoolean("KEY_REVIEW_SUBMITTED", false))
        // Defaults to true here, so a false value shows that the positive answer cleared the flag
        // rather than it never being set.
        assertFalse(prefs.getBoolean("KEY_ASK_ME_LATER", true))

        review.launchReview(main)
        // Negative opens the same feedback mail as the profile's feedback entry.
        dialogButton(AlertDialog.BUTTON_NEGATIVE)
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("feedback@courier.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }
}
