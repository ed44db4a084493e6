/*
 * Drives a login screen by keeping the typed email and password, running credential or guest
 * authentication in the coroutine scope, and publishing progress, results and per-field errors
 * through LiveData that the overridden properties expose. validationState is the hub: both
 * authentication paths reset it and later post a Success or Failure, and an observer registered at
 * construction turns every value into four busy or idle flags. A login that succeeds is reported
 * to analytics and to FcmTokenListener. A failure is tracked and mapped to field errors or a
 * message. Deep links passed to onActivityResult either start a guest login carrying QR claim data
 * or request account verification.
 */
package app.listeners

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.auth.VerificationInfo
import app.auth2.AuthFailure
import app.common.getErrorMessageRes
import app.common.isNetworkError
import app.common.toErrorState
import app.commons.CybeToData
import app.commons.CoroutineContextProvider
import app.commons.Resource
import app.commons.SingleLiveEvent
import app.commons.UiMessage
import app.courier2.Result
import app.di.ValidationHelper
import app.notification.FcmTokenListener
import app.notification.NotificationRepository
import app.validation.isEmailValid
import auth.repository.AuthRepository
import com.google.firebase.messaging.FirebaseMessaging
import com.telvinor.android.ui.widget.ErrorState
import com.telvinor.android.ui.widget.clear
import com.telvinor.delivered4all.R
import java.util.Locale
import kotlinx.coroutines.launch

class LoginViewModel2(
    coroutineContextProvider: CoroutineContextProvider,
    private val authRepository: AuthRepository,
    private val notificationTokenRegistrar: NotificationRepository,
    private val analytics: AnalyticsTracker
) : LoginViewModel(coroutineContextProvider) {

    /**
     * Login of the last attempt that failed as not verified; it is also posted to verifiedEmail,
     * which toastMessage exposes.
     */
    private var verifyEmail: String = ""
    /**
     * Written by onEmailChanged and submitted by onResume; onPause overwrites it with the
     * repository's stored email.
     */
    private var emailInput: String = ""
    private var password: String = ""

    /**
     * These four flags are written only together by the validationState observer, apart from the
     * initial guestEnabled value and the fieldsEnabled writes from the change handlers.
     */
    private val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    private val guestEnabled: MutableLiveData<Boolean> = MutableLiveData()
    private val fieldsEnabled: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts true, unlike the other flags, so submit is available before any request has run.
     */
    private val submitEnabled: MutableLiveData<Boolean> = MutableLiveData(true)
    private val registerRequested = SingleLiveEvent<Boolean>()
    private val forgotPasswordRequested = SingleLiveEvent<Boolean>()
    private val loginSucceeded: MutableLiveData<Boolean> = MutableLiveData()
    private val verificationRequired: MutableLiveData<Boolean> = MutableLiveData()
    private val verifiedEmail: MutableLiveData<String> = MutableLiveData()
    /**
     * Carries the outcome of the current request, either a success flag or a string resource id
     * for the error message.
     */
    private val validationState = MutableLiveData<Resource<Boolean, Int>>()
    private val emailErrorState = MutableLiveData<ErrorState>()
    private val passwordErrorState = MutableLiveData<ErrorState>()
    private val prefilledEmail = SingleLiveEvent<String>()
    private val emailValidationVisible = MutableLiveData<Boolean>()
    private val resetRequested = SingleLiveEvent<Boolean>()
    private val verifyRequest = SingleLiveEvent<VerificationInfo>()
    /**
     * Claim data from a QR link, emitted at once when a session exists or after a guest login
     * started with that data succeeds.
     */
    private val pendingQrRedirect = MutableLiveData<CybeToData>()

    /**
     * Each override hands out one backing field as read-only LiveData, and the pairing follows
     * these lines rather than the names; for example, showError emits loadingState and
     * showProgress emits registerRequested.
     */
    override val formEnabled: LiveData<Boolean> get() = guestEnabled
    override val feedback: LiveData<Resource<Boolean, Int>> get() = validationState
    override val rememberMeChecked: LiveData<Boolean> get() = loginSucceeded
    override val showError: LiveData<Boolean> get() = loadingState
    override val loginEnabled: LiveData<Boolean> get() = resetRequested
    override val showProgress: LiveData<Boolean> get() = registerRequested
    override val errorVisible: LiveData<Boolean> get() = fieldsEnabled
    override val rememberMe: LiveData<Boolean> get() = submitEnabled
    override val clearPassword: LiveData<Boolean> get() = forgotPasswordRequested
    override val emailError: LiveData<ErrorState> get() = emailErrorState
    override val passwordError: LiveData<ErrorState> get() = passwordErrorState
    override val toastMessage: LiveData<String> get() = verifiedEmail
    override val hideKeyboard: LiveData<Boolean> get() = verificationRequired
    override val email: LiveData<String> get() = prefilledEmail
    override val loading: LiveData<Boolean> get() = emailValidationVisible
    override val authState: LiveData<VerificationInfo> get() = verifyRequest
    override val navigationEvents: LiveData<CybeToData> get() = pendingQrRedirect
    override val emailValue: String get() = emailInput
    override val passwordValue: String get() = password

    init {
        // Inputs are disabled while a request is in progress
        validationState.observeForever { resource ->
            when (resource) {
                is Resource.Loading -> {
                    loadingState.value = true
                    fieldsEnabled.value = false
                    submitEnabled.value = false
                    guestEnabled.value = false
                }
                else -> {
                    loadingState.value = false
                    fieldsEnabled.value = true
                    submitEnabled.value = true
                    guestEnabled.value = true
                }
            }
        }
        // Set after the observer is registered, so the guest option is usable before any request
        // has reached validationState.
        guestEnabled.setValue(true)
    }

    /**
     * Resets validationState, then calls the repository in the coroutine scope; results are posted
     * with postValue because the coroutine may run off the main thread.
     */
    fun authenticate(login: String, password: String) {
        ValidationHelper.resetValidation(validationState)
        scope.launch {
            when (val result = authRepository.authenticate(login, password)) {
                is Result.Success -> {
                    validationState.postValue(Resource.Success(true))
                    // A Success result alone is not enough: the repository must also report a
                    // session, otherwise a generic error message is posted while validationState
                    // still reads Success.
                    if (isLoggedIn()) {
                        analytics.trackEvent(
                            AnalyticsEvent.AccountLoginEvent,
                            TrackingParameter.AuthType.AuthTypeLogin(),
                            TrackingParameter.ScreenName("login")
                        )
                        loginSucceeded.postValue(true)
                        authRepository.saveEmail(login)
                        // Removes the password that the not-verified branch below may have stored
                        // for a later verification request.
                        authRepository.authLocalDataSource.clearUserPassword()
                        analytics.setLoggedInUser(authRepository.getUserId(), authRepository.isGuestUser())
                        // Fetches the Firebase messaging token asynchronously and hands the
                        // completed task to FcmTokenListener together with the notification
                        // repository.
                        FirebaseMessaging.getInstance().token.addOnCompleteListener(
                            FcmTokenListener(notificationTokenRegistrar)
                        )
                    } else {
                        messages.postValue(
                            UiMessage.StringResourceWithArgs(R.string.general_error, emptyArray<String>())
                        )
                    }
                }
                is Result.Failure -> {
                    // An unchecked cast, so an error of any other type throws ClassCastException
                    // inside the coroutine.
                    val error = result.error as AuthFailure
                    validationState.postValue(Resource.Failure(error.cause.getErrorMessageRes()))
                    // The network check runs first, so a network cause wins over the failure type;
                    // for example, WrongCredentials caused by a network error is tracked as a
                    // network error and not with its code.
                    val errorType = when {
                        error.cause.isNetworkError() -> TrackingParameter.FormErrorType.FormErrorTypeNetwork()
                        error is AuthFailure.AccountNotVerified -> TrackingParameter.FormErrorType.FormErrorTypeWithValue(error.code)
                        error is AuthFailure.WrongCredentials -> TrackingParameter.FormErrorType.FormErrorTypeWithValue(error.code)
                        error is AuthFailure.AccountDeactivated -> TrackingParameter.FormErrorType.FormErrorTypeWithValue(error.code)
                        else -> TrackingParameter.FormErrorType.FormErrorTypeInternal()
                    }
                    analytics.trackEvent(
                        AnalyticsEvent.FormErrorEvent,
                        TrackingParameter.ComponentName2.ComponentNameLogin(),
                        TrackingParameter.ComponentType.ComponentTypeForm(),
                        TrackingParameter.FormType.FormTypeLogin(),
                        errorType,
                        TrackingParameter.ScreenName("login")
                    )
                    // Known failures mark the email field with a plain error and put the
                    // explanatory message on the password field.
                    when (error) {
                        is AuthFailure.AccountNotVerified -> {
                            // Stores the login and password in the repository; requestVerification
                            // only proceeds when the stored email and password are both non-blank.
                            authRepository.saveEmail(login)
                            authRepository.authLocalDataSource.setUserPassword(password)
                            verifyEmail = login
                            emailErrorState.postValue(ErrorState.PlainError())
                            passwordErrorState.postValue(
                                ErrorState.ErrorWithMessage(R.string.account_is_not_verified_error_message)
                            )
                            verifiedEmail.postValue(verifyEmail)
                        }
                        is AuthFailure.WrongCredentials -> {
                            emailErrorState.postValue(ErrorState.PlainError())
                            passwordErrorState.postValue(
                                ErrorState.ErrorWithMessage(R.string.email_or_password_is_incorrect_error_message)
                            )
                        }
                        is AuthFailure.AccountDeactivated -> {
                            emailErrorState.postValue(ErrorState.PlainError())
                            // The deactivation message receives error.detail in both argument
                            // arrays.
                            passwordErrorState.postValue(
                                ErrorState.ErrorWithMessage(
                                    R.string.account_is_deactivated_error_message,
                                    arrayOf(error.detail),
                                    arrayOf(error.detail)
                                )
                            )
                        }
                        is AuthFailure.Undefined -> messages.postValue(error.cause.toErrorState())
                    }
                }
            }
        }
    }

    fun isLoggedIn() = authRepository.isLoggedIn()

    override fun login(email: String, password: String) = authenticate(email, password)

    override fun showAccountDeletedMessage() {
        messages.postValue(UiMessage.StringResource(R.string.delete_account_notification_success))
    }

    /**
     * Clears both field errors and fires resetRequested, which is exposed as loginEnabled.
     */
    fun resetErrors() {
        emailErrorState.clear()
        passwordErrorState.clear()
        resetRequested.setValue(true)
    }

    /**
     * isBlank also treats whitespace as empty, so an email of "  " makes the form invalid.
     */
    fun isFormValid() = !emailInput.isBlank() && !password.isBlank()

    /**
     * The verification code comes from the deep link, but the email comes from the repository, and
     * the stored password is only checked for blankness and is never sent.
     */
    fun requestVerification(code: String) {
        val email = authRepository.getUserEmail()
        val password = authRepository.getUserPassword()
        // A verification request needs both the stored email and password; otherwise only
        // verificationRequired is updated.
        if (email.isBlank() || password.isBlank()) {
            // Mirrors the current login state into verificationRequired, which hideKeyboard
            // exposes.
            verificationRequired.value = authRepository.isLoggedIn()
        } else {
            verifyRequest.value = VerificationInfo(email, code)
        }
    }

    /**
     * Each change re-checks form validity into fieldsEnabled and clears only this field's error;
     * the validationState observer also writes fieldsEnabled, so the latest write wins.
     */
    override fun onEmailChanged(email: String) {
        this.emailInput = email
        fieldsEnabled.postValue(isFormValid())
        emailErrorState.postValue(ErrorState.NoError())
    }

    override fun onPasswordChanged(password: String) {
        this.password = password
        fieldsEnabled.postValue(isFormValid())
        passwordErrorState.postValue(ErrorState.NoError())
    }

    /**
     * Tracks a guest click event, starts a guest login without claim data, and clears the field
     * errors immediately, before that login finishes.
     */
    override fun onForgotPasswordClick() {
        analytics.trackEvent(
            AnalyticsEvent.AccountGuestClickEvent,
            TrackingParameter.ScreenName("login")
        )
        authenticateAsGuest(null)
        resetErrors()
    }

    /**
     * A blank password makes this a no-op: no errors are cleared or shown, and no request starts.
     */
    override fun onKeyboardDone(login: String, password: String) {
        if (!password.isBlank()) {
            emailErrorState.clear()
            passwordErrorState.clear()
            emailValidationVisible.value = true
            // The passed login is both what gets validated and what gets sent.
            if (login.isEmailValid()) {
                authenticate(login, password)
            } else {
                emailErrorState.value =
                    ErrorState.ErrorWithMessage(R.string.enter_valid_email_address_error_message)
            }
        }
    }

    /**
     * Only fires registerRequested, which is exposed as showProgress.
     */
    override fun onLoginClick() {
        registerRequested.setValue(true)
    }

    /**
     * The value is used only when it passes isEmailValid, and it then prefills the email field
     * through prefilledEmail.
     */
    override fun onLinkClicked(url: String) {
        if (url.isEmailValid()) {
            prefilledEmail.value = url
        }
    }

    /**
     * Fires forgotPasswordRequested, exposed as clearPassword, then clears the field errors.
     */
    override fun onRetry() {
        forgotPasswordRequested.setValue(true)
        resetErrors()
    }

    // Handles QR claim and e-mail verification deep links
    override fun onActivityResult(intent: Intent) {
        // The path must match exactly; a path such as "/qr" without the trailing slash matches
        // neither branch, and its intent data is left in place.
        intent.data?.let { data ->
            when (data.path) {
                "/qr/" -> {
                    val screen = AnalyticsScreen.LAUNCH
                    // getQueryParameter throws on opaque URIs such as a mailto link, so those URIs
                    // and any missing parameter both yield an empty string.
                    val id = if (data.isOpaque) "" else data.getQueryParameter("id") ?: ""
                    val ref = if (data.isOpaque) "" else data.getQueryParameter("ref") ?: ""
                    // Without a session, the claim data travels through authenticateAsGuest and
                    // reaches pendingQrRedirect only if that guest login succeeds.
                    if (!isLoggedIn()) {
                        authenticateAsGuest(CybeToData(ref, id, screen = screen))
                    } else {
                        pendingQrRedirect.value = CybeToData(ref, id, screen = screen)
                    }
                    // Clearing the data stops the same link from being handled again if this
                    // intent is delivered once more.
                    intent.data = null
                }
                "/verify/" -> {
                    val verificationCode = if (data.isOpaque) "" else data.getQueryParameter("code") ?: ""
                    // A blank or missing code ignores the link, but its data is still cleared
                    // below.
                    if (verificationCode.isNotBlank()) {
                        // Verification runs for a guest or with no login at all; a logged-in
                        // courier is skipped.
                        if (authRepository.isGuestUser()) {
                            requestVerification(verificationCode)
                        } else if (!authRepository.isLoggedIn()) {
                            requestVerification(verificationCode)
                        }
                    }
                    intent.data = null
                }
            }
        }
    }

    /**
     * Tracks a form submit event, then validates and submits the stored emailInput and password
     * fields rather than arguments.
     */
    override fun onResume() {
        analytics.trackEvent(
            AnalyticsEvent.FormSubmitEvent,
            TrackingParameter.ComponentName2.ComponentNameLogin(),
            TrackingParameter.ComponentType.ComponentTypeForm(),
            TrackingParameter.FormType.FormTypeLogin(),
            TrackingParameter.ScreenName("login")
        )
        emailErrorState.clear()
        passwordErrorState.clear()
        emailValidationVisible.value = true
        // An invalid email only shows a message on the email field, and no request starts.
        if (emailInput.isEmailValid()) {
            authenticate(emailInput, password)
        } else {
            emailErrorState.value =
                ErrorState.ErrorWithMessage(R.string.enter_valid_email_address_error_message)
        }
    }

    override fun onPause() {
        // From here on, emailInput and emailValue hold the stored email until onEmailChanged runs
        // again.
        emailInput = authRepository.getUserEmail()
        // Reports the current login state, user id and guest flag to analytics.
        analytics.setLoginState(isLoggedIn(), authRepository.getUserId(), authRepository.isGuestUser())
    }

    /**
     * Sends the default locale's language and country, for example "en" and "US", to the guest
     * authentication call.
     */
    fun authenticateAsGuest(claimDataArgument: CybeToData?) {
        ValidationHelper.resetValidation(validationState)
        scope.launch {
            when (val result = authRepository.authenticateAsGuest(
                Locale.getDefault().language,
                Locale.getDefault().country
            )) {
                is Result.Success -> {
                    validationState.postValue(Resource.Success(true))
                    if (isLoggedIn()) {
                        // When claim data is present, it replaces the loginSucceeded signal, so
                        // the caller receives the redirect instead of a plain success.
                        if (claimDataArgument != null) {
                            pendingQrRedirect.postValue(claimDataArgument)
                        } else {
                            loginSucceeded.postValue(true)
                        }
                        analytics.setLoggedInUser(authRepository.getUserId(), authRepository.isGuestUser())
                        FirebaseMessaging.getInstance().token.addOnCompleteListener(
                            FcmTokenListener(notificationTokenRegistrar)
                        )
                    } else {
                        messages.postValue(
                            UiMessage.StringResourceWithArgs(R.string.general_error, emptyArray<String>())
                        )
                    }
                }
                is Result.Failure -> {
                    // Uses the same unchecked cast as authenticate; guest failures set no field
                    // errors and send no analytics event, only a message.
                    val error = result.error as AuthFailure
                    validationState.postValue(Resource.Failure(error.cause.getErrorMessageRes()))
                    messages.postValue(error.cause.toErrorState())
                }
            }
        }
    }

    /**
     * Tracks the login screen only when no session exists.
     */
    override fun onCloseLogin() {
        if (!isLoggedIn()) {
            analytics.trackScreen(AnalyticsScreen.LOGIN)
        }
    }

    override fun onBackPressed() {
        analytics.trackScreen(AnalyticsScreen.LOGIN)
    }

    override fun init() {
        // Publishes the current login state through verificationRequired.
        verificationRequired.value = authRepository.isLoggedIn()
    }

    override fun restoreState(bundle: Bundle) {
        // A campaign value equal to "QR code" starts a guest login without claim data; any other
        // value, or no value at all, does nothing.
        if (bundle.get("utm_campaign") == "QR code") {
            authenticateAsGuest(null)
        }
    }
}
