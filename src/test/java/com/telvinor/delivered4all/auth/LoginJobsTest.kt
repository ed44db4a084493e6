/*
 * Drives the sign-in jobs through the view models directly, with no activity involved: login,
 * guest login, account verification, registration, a taken email, and password reset. setUp builds
 * one preferences-backed session store and one Retrofit client on the LOCAL environment. It shares
 * them between AuthRepository and NotificationRepository, so a session stored by one view model is
 * seen by later ones. Requests finish off the main looper, so every result is read through await,
 * which settles the looper until the LiveData holds an accepted value. Codes sent by the server
 * are read back from the fixture with mailedCode.
 */
package com.telvinor.delivered4all.auth

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.LiveData
import app.analytics.FirebaseAnalyticsTracker
import app.auth.UserCredentials
import app.auth.VerificationInfo
import app.auth2.AuthClient
import app.click.ForgotPasswordViewModelImpl
import app.commons.CoroutineContextProvider
import app.commons.Resource
import app.commons.PreferencesManager
import app.courier2.BaseUrlProvider
import app.courier2.Environment
import app.courier2.LocalhostDns
import app.courier2.NetworkConnectivity
import app.listeners.LoginViewModel2
import app.network.auth.AuthApi
import app.network.auth.RequestInterceptor
import app.notification.NotificationApi
import app.notification.NotificationClient
import app.notification.NotificationRepository
import app.resetpassword.ResetPasswordViewModel2
import app.session.SharedPreferencesSessionStore
import auth.AuthViewModelImpl
import auth.repository.AuthRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.telvinor.android.ui.widget.ErrorState
import com.telvinor.delivered4all.R
import emailsetup.EmailSetupViewModelImpl
import java.io.File
import java.util.UUID
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import verifyaccount.VerifyAccountViewModelImpl
import testsupport.AppFixture
import testsupport.settle

/**
 * The sign-in jobs through the app's own view models, wired as AppComponent wires them, against
 * the stand-in server (LOCAL environment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginJobsTest {

    /**
     * Set in setUp and stopped in tearDown, so each test runs against its own server.
     */
    private lateinit var fixture: AppFixture
    private lateinit var authRepository: AuthRepository
    private lateinit var notificationRepository: NotificationRepository
    private lateinit var analytics: FirebaseAnalyticsTracker
    /**
     * One provider is shared by every view model the tests create.
     */
    private val contextProvider = CoroutineContextProvider()

    @Before
    fun setUp() {
        fixture = AppFixture()

        val context: Context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("courier", Context.MODE_PRIVATE)
        // Uses a fresh random file for each test, so each test starts with an empty DataStore and
        // no two DataStore instances ever point at the same file.
        val dataStore = PreferenceDataStoreFactory.create { File(context.filesDir, "${UUID.randomUUID()}.preferences_pb") }
        val preferencesManager = PreferencesManager(prefs, dataStore)
        // The same sessionStore instance goes to the interceptor and to the repository below.
        val sessionStore = SharedPreferencesSessionStore(prefs, preferencesManager)
        // The client uses LocalhostDns for name lookup, and every request passes through
        // RequestInterceptor.
        val http = OkHttpClient.Builder().dns(LocalhostDns)
            .addInterceptor(RequestInterceptor(NetworkConnectivity(context), sessionStore)).build()
        // The base URL comes from the LOCAL environment, so the service paths are resolved against
        // it.
        val retrofit = Retrofit.Builder().baseUrl(BaseUrlProvider(Environment.LOCAL).getBaseUrl()).client(http)
            .addConverterFactory(GsonConverterFactory.create(Gson())).build()
        // Both APIs are created from one Retrofit instance, so they share the client and
        // interceptor above.
        authRepository = AuthRepository(AuthClient(retrofit.create(AuthApi::class.java)), sessionStore)
        notificationRepository =
            NotificationRepository(NotificationClient(retrofit.create(NotificationApi::class.java)), contextProvider)
        analytics = FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(context), preferencesManager, context)
    }

    @After
    fun tearDown() = fixture.stop()

    /**
     * Asks the fixture for the code it holds for this address and purpose, such as
     * "CONFIRM_ACCOUNT" or "RESET_PASSWORD".
     */
    private fun mailedCode(email: String, purpose: String) = fixture.mailedCode(email, purpose)

    /** Runs the main looper until the LiveData holds a value the check accepts (requests finish off it). */
    private fun <T> await(live: LiveData<T>, check: (T?) -> Boolean = { it != null }): T? {
        // The result of settle is ignored. If the check never passes, await returns whatever value
        // the LiveData holds, and the caller's assertion fails there.
        settle { check(live.value) }
        return live.value
    }

    /**
     * Each call makes a new view model over the same repositories, so a session stored through one
     * is found by the next.
     */
    private fun loginViewModel() = LoginViewModel2(contextProvider, authRepository, notificationRepository, analytics)

    @Test
    fun loginWithEmailAndPasswordStartsASession() {
        val login = loginViewModel()
        login.onEmailChanged("courier@example.com")
        login.onPasswordChanged("secret123")
        // The test submits by calling onResume after both fields are filled. The assertions below
        // expect a stored session to follow.
        login.onResume()

        // The test waits for rememberMeChecked to become true as its sign that the login has
        // finished.
        assertEquals(true, await(login.rememberMeChecked))
        assertTrue(authRepository.isLoggedIn())
        assertEquals("u1", authRepository.getUserId())

        // J2: the next start finds the session and skips the login screen
        val next = loginViewModel()
        // A new view model is started while the session is stored. The test expects hideKeyboard
        // to be true.
        next.init()
        assertEquals(true, next.hideKeyboard.value)
    }

    @Test
    fun wrongPasswordIsShownOnThePasswordField() {
        val login = loginViewModel()
        login.onEmailChanged("courier@example.com")
        login.onPasswordChanged("wrong-one")
        login.onResume()

        // The check accepts only ErrorWithMessage. If the wait ends with some other value, the
        // cast throws and the test fails at this point.
        val error = await(login.passwordError) { it is ErrorState.ErrorWithMessage } as ErrorState.ErrorWithMessage
        assertEquals(R.string.email_or_password_is_incorrect_error_message, error.messageRes)
        assertTrue(!authRepository.isLoggedIn())
    }

    @Test
    fun guestLoginStartsAGuestSession() {
        val login = loginViewModel()
        // This is the call the test uses to start a session; isGuestUser below expects that
        // session to be a guest session.
        login.onForgotPasswordClick()

        assertEquals(true, await(login.rememberMeChecked))
        assertTrue(authRepository.isLoggedIn())
        assertTrue(authRepository.isGuestUser())
    }

    @Test
    fun unverifiedAccountIsVerifiedFromTheMailedLinkAndCanLogIn() {
        val email = "unverified@example.com"
        val login = loginViewModel()
        login.onEmailChanged(email)
        login.onPasswordChanged("secret123")
        login.onResume()
        // For an account that is not yet verified, the toast message is expected to carry the
        // address.
        assertEquals(email, await(login.toastMessage))

        // J7: the verification link carries the code to the verify screen
        val code = mailedCode(email, "CONFIRM_ACCOUNT")
        // The code reaches the view model as the code query parameter of a VIEW intent.
        login.onActivityResult(Intent(Intent.ACTION_VIEW, Uri.parse("https://courier.example/verify/?code=$code")))
        assertEquals(VerificationInfo(email, code), login.authState.value)

        // J6: the verify screen confirms the code and hands the credentials to the login
        val verify = VerifyAccountViewModelImpl(contextProvider, authRepository, analytics)
        verify.setVerificationCode(email)
        // The address goes to setVerificationCode and the mailed code goes to setEmailAndConfirm,
        // in the order the view model takes them.
        verify.setEmailAndConfirm(code)
        // The !! turns a missing event into a failure at this point.
        val credentials = await(verify.accountCreatedEvent)!!.getContentIfNotHandled()
        assertEquals(UserCredentials(email, "secret123"), credentials)

        val again = loginViewModel()
        // Logs in again through a new view model with the credentials the event delivered.
        again.login(credentials!!.email, credentials.password)
        assertEquals(true, await(again.rememberMeChecked))
    }

    @Test
    fun wrongVerificationCodeIsShownOnTheCodeField() {
        val verify = VerifyAccountViewModelImpl(contextProvider, authRepository, analytics)
        verify.setVerificationCode("unverified@example.com")
        // A code the server never sent, so the view model is expected to report an error on the
        // code field.
        verify.setEmailAndConfirm("000000")

        val error = await(verify.errorMessage) { it is ErrorState.ErrorWithMessage } as ErrorState.ErrorWithMessage
        assertEquals(R.string.verify_account_verification_code_error_message, error.messageRes)
    }

    @Test
    fun registrationCreatesAnAccountThatIsVerifiedWithTheMailedCode() {
        val email = "new.courier@example.com"
        val emailStep = EmailSetupViewModelImpl(contextProvider, authRepository, analytics)
        emailStep.onEmailChanged(email)
        emailStep.checkAvailability()
        // A free address is expected to yield validatedEmail and to set signupSuccess to true.
        assertEquals(email, await(emailStep.validatedEmail))
        assertEquals(true, emailStep.signupSuccess.value)

        val form = AuthViewModelImpl(contextProvider, authRepository, notificationRepository, analytics)
        form.setEmail(email)
        form.setPassword("Secret1234")
        form.setFirstName("Nova")
        form.setLastName("Rider")
        form.register()
        // The wait ends on either Success or Failure, so a failure ends it early. A Failure then
        // makes the cast throw instead of waiting for a timeout.
        val result = await(form.signUpResult) { it is Resource.Success || it is Resource.Failure }
        assertEquals(email, (result as Resource.Success).data.email)

        val verify = VerifyAccountViewModelImpl(contextProvider, authRepository, analytics)
        verify.setVerificationCode(email)
        // Uses the code the server sent for this registration.
        verify.setEmailAndConfirm(mailedCode(email, "CONFIRM_ACCOUNT"))
        assertEquals(UserCredentials(email, "Secret1234"), await(verify.accountCreatedEvent)!!.getContentIfNotHandled())
    }

    @Test
    fun takenEmailOffersTheLoginInstead() {
        val emailStep = EmailSetupViewModelImpl(contextProvider, authRepository, analytics)
        emailStep.onEmailChanged("courier@example.com")
        emailStep.checkAvailability()
        // A taken address is expected to raise navigationEvent and to leave validatedEmail null.
        assertEquals(true, await(emailStep.navigationEvent))
        assertEquals(null, emailStep.validatedEmail.value)
    }

    @Test
    fun forgottenPasswordIsResetWithTheMailedCode() {
        val email = "courier@example.com"
        // J9: the address is sent and the reset screen opens for it
        val forgot = ForgotPasswordViewModelImpl(contextProvider, authRepository, analytics)
        forgot.setEmail(email)
        forgot.submitEmail()
        // successEmail is expected to carry the address the reset code was sent to.
        assertEquals(email, await(forgot.successEmail))

        // J10: code, new password and confirmation reset the password
        val reset = ResetPasswordViewModel2(contextProvider, authRepository, analytics)
        // Values go in as the view model takes them: the address to setCode, the new password
        // through onCodeChanged and onPasswordChanged, and the mailed code through
        // onConfirmPasswordChanged.
        reset.setCode(email)
        reset.validate()
        reset.onCodeChanged("NewSecret12")
        reset.onPasswordChanged("NewSecret12")
        reset.onConfirmPasswordChanged(mailedCode(email, "RESET_PASSWORD"))
        reset.resetPassword()
        // isEnabled becoming true is what the test waits on after the reset request.
        assertEquals(true, await(reset.isEnabled))

        val login = loginViewModel()
        // A login with the new password shows that the server took the reset.
        login.login(email, "NewSecret12")
        assertEquals(true, await(login.rememberMeChecked))
    }
}
