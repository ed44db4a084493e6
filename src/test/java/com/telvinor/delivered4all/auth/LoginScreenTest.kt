/*
 * Runs the sign-in screens through LoginActivity as the app itself builds them, with consent
 * already recorded and the fixture's server behind it. The helpers fill fields, click and then
 * idle the main looper, and wait for either a given fragment or the hand-over to MainActivity.
 * Each test walks one path: login, guest login, registration with a mailed code, a verification
 * link, a taken email, or password reset. Codes come from the fixture, and snackbar text is read
 * straight from the view hierarchy.
 */
package com.telvinor.delivered4all.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.telvinor.android.ui.widget.TakeawayEditText
import com.telvinor.delivered4all.LoginActivity
import com.telvinor.delivered4all.MainActivity
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.auth.ui.LoginFragment
import com.telvinor.delivered4all.auth.ui.forgotpassword.ForgotPasswordFragment
import com.telvinor.delivered4all.auth.ui.registration.emailsetup.EmailSetupFragment
import com.telvinor.delivered4all.auth.ui.registration.namesetup.NameSetupFragment
import com.telvinor.delivered4all.auth.ui.registration.passwordsetup.PasswordSetupFragment
import com.telvinor.delivered4all.auth.ui.resetpassword.ResetPasswordFragment
import com.telvinor.delivered4all.auth.ui.registration.verifyaccount.VerifyAccountCodeFragment
import android.app.AlertDialog
import java.time.Duration
import org.robolectric.shadows.ShadowAlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppFixture
import testsupport.settle

/**
 * LoginActivity as the app starts it (CourierApplication and AppComponent), with consent given,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {

    private lateinit var fixture: AppFixture

    @Before
    fun setUp() {
        // A new fixture for each test, stopped in tearDown.
        fixture = AppFixture()
        // Records that consent was already shown, so the launcher does not open the consent
        // screen. commit() writes synchronously, so the value is in place before the activity
        // reads it.
        RuntimeEnvironment.getApplication()
            .getSharedPreferences("courier_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_CONSENT_SHOWN", true).putLong("KEY_CONSENT_SHOWN_TIMESTAMP", System.currentTimeMillis())
            .commit()
    }

    @After
    fun tearDown() = fixture.stop()

    private fun mailedCode(email: String, purpose: String) = fixture.mailedCode(email, purpose)

    private fun LoginActivity.fill(id: Int, text: String) = findViewById<TakeawayEditText>(id).setText(text)

    /**
     * Idles the main looper after the click, so work that the click posted has run before the next
     * step.
     */
    private fun LoginActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * settle only waits, so the assertion after it is what fails the test when the screen never
     * appears.
     */
    private fun LoginActivity.awaitScreen(screen: Class<*>) {
        settle { screen.isInstance(getCurrentFragment()) }
        assertTrue(screen.isInstance(getCurrentFragment()))
    }

    private fun LoginActivity.awaitMainScreen() {
        // peekNextStartedActivity leaves the intent in the queue; the next line takes it from
        // there. The !! fails the test if the intent names no component.
        settle { shadowOf(this).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(this).nextStartedActivity.component!!.className)
    }

    /**
     * Returns null when no snackbar view is attached.
     */
    private fun LoginActivity.snackbar() =
        findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /**
     * setup() takes the activity through create, start and resume. An intent, when one is given,
     * is passed as the launch intent.
     */
    private fun start(intent: Intent? = null): LoginActivity =
        (if (intent == null) Robolectric.buildActivity(LoginActivity::class.java)
        else Robolectric.buildActivity(LoginActivity::class.java, intent)).setup().get()

    @Test
    fun loginScreenLogsInAndOpensTheMainScreen() {
        val activity = start()
        assertEquals(activity.getString(R.string.login_button_label),
            activity.findViewById<Button>(R.id.login_button).text.toString())
        activity.fill(R.id.email, "courier@example.com")
        activity.fill(R.id.password, "secret123")
        // The fields are filled without idling, and the click then idles the looper.
        activity.click(R.id.login_button)
        activity.awaitMainScreen()
    }

    @Test
    fun guestButtonOpensTheMainScreen() {
        val activity = start()
        activity.click(R.id.continue_as_guest_button)
        activity.awaitMainScreen()
    }

    @Test
    fun registrationVerifiesTheCodeAndLogsIn() {
        val email = "new.courier@example.com"
        val activity = start()
        activity.click(R.id.register_button)
        activity.awaitScreen(EmailSetupFragment::class.java)
        activity.fill(R.id.email, email)
        activity.click(R.id.next_button)
        activity.awaitScreen(PasswordSetupFragment::class.java)
        activity.fill(R.id.password, "Secret1234")
        activity.fill(R.id.password_confirmation, "Secret1234")
        activity.click(R.id.next_button)
        activity.awaitScreen(NameSetupFragment::class.java)
        activity.fill(R.id.first_name, "Nova")
        activity.fill(R.id.last_name, "Rider")
        activity.click(R.id.next_button)
        activity.awaitScreen(VerifyAccountCodeFragment::class.java)
        // The message on the verify screen must name the address that was just registered.
        assertTrue(activity.findViewById<TextView>(R.id.verify_sent_message).text.contains(email))

        activity.fill(R.id.confirmation_code, mailedCode(email, "CONFIRM_ACCOUNT"))
        activity.click(R.id.verify_button)
        activity.awaitMainScreen()
    }

    @Test
    fun verificationLinkConfirmsTheAccountAndLogsIn() {
        val email = "unverified@example.com"
        val first = start()
        first.fill(R.id.email, email)
        first.fill(R.id.password, "secret123")
        first.click(R.id.login_button)
        // Not verified yet: the code screen opens for the address
        first.awaitScreen(VerifyAccountCodeFragment::class.java)

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://courier.example/verify/?code=${mailedCode(email, "CONFIRM_ACCOUNT")}"))
        // A second launcher started with the verification link as its intent is expected to log in
        // and hand over to MainActivity.
        start(link).awaitMainScreen()
    }

    @Test
    fun takenEmailOffersTheLoginWithTheEmailFilledIn() {
        val activity = start()
        activity.click(R.id.register_button)
        activity.awaitScreen(EmailSetupFragment::class.java)
        activity.fill(R.id.email, "courier@example.com")
        activity.click(R.id.next_button)
        // Waits until the dialog about the taken address shows, then confirms it with the positive
        // button.
        settle { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        activity.awaitScreen(LoginFragment::class.java)
        assertEquals("courier@example.com", activity.findViewById<TakeawayEditText>(R.id.email).text.toString())
        // Advances the looper clock by 2 s in 20 steps of 100 ms, with a short real sleep between
        // steps, so that any snackbar still pending from the email step would have appeared before
        // the next assertion.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        assertEquals(null, activity.snackbar())

        // Registering again: the step's message reaches its new screen, not the one left before.
        activity.click(R.id.register_button)
        activity.awaitScreen(EmailSetupFragment::class.java)
        // The server is stopped so that the next availability check fails.
        fixture.server.stop()
        activity.fill(R.id.email, "new.courier@example.com")
        activity.click(R.id.next_button)
        // The general error must show as a snackbar on the newly opened email screen.
        assertTrue(settle { activity.snackbar() == activity.getString(R.string.general_error) })
    }

    @Test
    fun forgottenPasswordIsResetAndTheNewOneLogsIn() {
        val email = "courier@example.com"
        val activity = start()
        // The address is filled on the login screen before the forgot-password button is clicked.
        activity.fill(R.id.email, email)
        activity.click(R.id.forgot_password_button)
        activity.awaitScreen(ForgotPasswordFragment::class.java)
        activity.click(R.id.send_button)
        activity.awaitScreen(ResetPasswordFragment::class.java)

        // Fills in the reset code the server sent for this address, together with a matching new
        // password and confirmation.
        activity.fill(R.id.verification_code, mailedCode(email, "RESET_PASSWORD"))
        activity.fill(R.id.reset_password, "NewSecret12")
        activity.fill(R.id.reset_password_confirmation, "NewSecret12")
        activity.click(R.id.reset_password_button)
        activity.awaitScreen(LoginFragment::class.java)
        // After the reset the login screen opens again and shows the success message as a
        // snackbar.
        assertTrue(settle { activity.snackbar() == activity.getString(R.string.reset_password_success_message) })

        activity.fill(R.id.email, email)
        activity.fill(R.id.password, "NewSecret12")
        activity.click(R.id.login_button)
        // A login with the new password reaching the main screen shows that the reset took effect.
        activity.awaitMainScreen()
    }
}
