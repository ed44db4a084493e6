/*
 * Implements the verification view model on top of AuthRepository, turning input held in LiveData
 * into confirm and resend requests run in coroutines. Both requests report progress through
 * confirmState, whose observers recompute loading, notLoading and submitEnabled on each change.
 * Results come back through postValue and drive confirmState, the shared message stream, the
 * inline error and accountCreatedEvent. Each submit and each confirmation failure is also sent to
 * analytics.
 */
package verifyaccount

import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.auth.AuthError
import app.auth.UserCredentials
import app.common.getErrorMessageRes
import app.common.isNetworkError
import app.common.toErrorState
import app.commons.CoroutineContextProvider
import app.commons.Event
import app.commons.Resource
import app.commons.SingleLiveEvent
import app.commons.UiMessage
import app.courier2.Result
import app.di.setLoading
import app.text.highlight
import auth.repository.AuthRepository
import com.telvinor.android.ui.widget.ErrorState
import com.telvinor.android.ui.widget.clearError
import com.telvinor.delivered4all.R
import kotlinx.coroutines.launch

internal class VerifyAccountViewModelImpl(
    coroutineContextProvider: CoroutineContextProvider,
    private val authRepository: AuthRepository,
    private val analyticsManager: AnalyticsTracker
) : VerifyAccountViewModel(coroutineContextProvider) {

    override val verificationCode = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    override val notLoading = MutableLiveData<Boolean>()
    override val submitEnabled = MutableLiveData<Boolean>()
    override val loading = MutableLiveData<Boolean>()
    override val errorMessage = MutableLiveData<ErrorState>()
    override val dismissEvent = SingleLiveEvent<Boolean>()
    override val accountCreatedEvent = MutableLiveData<Event<UserCredentials>>()

    /**
     * Each change to this state recomputes the three derived flags, so loading and notLoading move
     * together and submitEnabled follows the current email and error. observeForever is used
     * because it needs no lifecycle owner.
     */
    private val confirmState: MutableLiveData<Resource<Boolean, Int>> = MutableLiveData<Resource<Boolean, Int>>().apply {
        observeForever {
            loading.value = hasLoadingState(this@VerifyAccountViewModelImpl)
            notLoading.value = isIdle()
            submitEnabled.value = canSubmit()
        }
    }

    private val resendState: MutableLiveData<Resource<Boolean, Int>> = MutableLiveData<Resource<Boolean, Int>>().apply {
        confirmState.observeForever {
            loading.value = hasLoadingState(this@VerifyAccountViewModelImpl)
            notLoading.value = isIdle()
            submitEnabled.value = canSubmit()
        }
    }

    /**
     * Seeds the flags before any input. With both states unset the screen starts idle, and with no
     * email submitEnabled starts false.
     */
    init {
        errorMessage.value = ErrorState.NoError()
        notLoading.value = isIdle()
        submitEnabled.value = canSubmit()
    }

    override fun trackScreen() {
        analyticsManager.trackScreen(AnalyticsScreen.SIGNUP_VERIFICATION)
    }

    /**
     * The email is stored in its highlighted form, which is what confirmAccount later sends.
     * canSubmit runs after clearError, so it reads errorMessage as that call leaves it.
     */
    override fun setEmail(userEmail: String) {
        email.value = userEmail.highlight()
        clearError(errorMessage)
        submitEnabled.value = canSubmit()
    }

    /**
     * setEmail writes with setValue, so the new email is already readable when confirmAccount
     * checks email.value.
     */
    override fun setEmailAndConfirm(userEmail: String) {
        setEmail(userEmail)
        confirmAccount()
    }

    /**
     * Empty strings are not null, so the code and email still pass the null checks in
     * confirmAccount and resendConfirmation.
     */
    override fun clearInput() {
        clearError(errorMessage)
        verificationCode.value = ""
        email.value = ""
    }

    override fun dismiss() {
        dismissEvent.value = true
    }

    /**
     * Sends the entered verification code to the repository, not the email, and does nothing while
     * no code has been set. It reuses confirmState, so a resend shows the same loading and submit
     * flags as a confirmation.
     */
    override fun resendConfirmation() {
        verificationCode.value?.let { userCode ->
            setLoading(confirmState)
            scope.launch {
                when (val response = authRepository.resendConfirmation(userCode)) {
                    is Result.Success -> {
                        analyticsManager.trackEvent(
                            AnalyticsEvent.AccountVerificationResendEvent,
                            TrackingParameter.ScreenName("signup verification")
                        )
                        // postValue is used because the result arrives inside the coroutine.
                        // LiveData delivers it on the main thread.
                        confirmState.postValue(Resource.Success(true))
                        messages.postValue(UiMessage.ResendNotification(R.string.resend_verification_email_notification_text))
                    }
                    is Result.Failure -> {
                        // Here the failure state takes the message resource of the error itself,
                        // while confirmAccount uses the error's cause.
                        confirmState.postValue(Resource.Failure(response.error.getErrorMessageRes()))
                        messages.postValue(response.error.toErrorState())
                    }
                }
            }
        }
    }

    override fun confirmAccount() {
        // Nothing happens, not even the submit tracking, unless both the code and the email are
        // set.
        verificationCode.value?.let { code ->
            email.value?.let { userEmail ->
                analyticsManager.trackEvent(
                    AnalyticsEvent.FormSubmitEvent,
                    TrackingParameter.ComponentName2.ComponentNameSignUp(),
                    TrackingParameter.ComponentType.ComponentTypeForm(),
                    TrackingParameter.FormType.FormTypeSignUpVerification(),
                    TrackingParameter.ScreenName("signup verification")
                )
                setLoading(confirmState)
                scope.launch {
                    when (val result = authRepository.confirmAccount(code, userEmail)) {
                        is Result.Success -> {
                            confirmState.postValue(Resource.Success(true))
                            messages.postValue(UiMessage.Success(R.string.verify_account_notification_success))
                            // The credentials pair the entered code with the stored password,
                            // read after the call succeeds.
                            accountCreatedEvent.postValue(Event(UserCredentials(code, authRepository.getUserPassword())))
                        }
                        is Result.Failure -> {
                            // Network failures and coded auth errors are tracked separately from other failures
                            val formError: TrackingParameter.FormErrorType = when {
                                // The network check comes first, so a coded auth error whose cause
                                // is a network error is tracked as a network failure. Only the
                                // three listed errors report their errorCode.
                                result.error.cause.isNetworkError() -> TrackingParameter.FormErrorType.FormErrorTypeNetwork()
                                result.error is AuthError.WrongCredentialsError ||
                                    result.error is AuthError.InvalidVerificationCodeError ||
                                    result.error is AuthError.AccountAlreadyVerifiedError ->
                                    TrackingParameter.FormErrorType.FormErrorTypeWithValue(result.error.errorCode)
                                else -> TrackingParameter.FormErrorType.FormErrorTypeInternal()
                            }
                            analyticsManager.trackEvent(
                                AnalyticsEvent.FormErrorEvent,
                                TrackingParameter.ComponentName2.ComponentNameSignUp(),
                                TrackingParameter.ComponentType.ComponentTypeForm(),
                                TrackingParameter.FormType.FormTypeSignUpVerification(),
                                formError,
                                TrackingParameter.ScreenName("signup verification")
                            )

                            // This is posted before the branch below. A false submitEnabled posted
                            // there therefore reaches the main thread after the confirmState
                            // observers have recomputed it, and is not overwritten.
                            confirmState.postValue(Resource.Failure(result.error.cause.getErrorMessageRes()))
                            when (result.error) {
                                is AuthError.InvalidVerificationCodeError -> {
                                    // An invalid code is shown inline on the field. canSubmit
                                    // returns false for as long as errorMessage holds this state.
                                    errorMessage.postValue(
                                        ErrorState.ErrorWithMessage(R.string.verify_account_verification_code_error_message)
                                    )
                                    submitEnabled.postValue(false)
                                }
                                is AuthError.AccountAlreadyVerifiedError -> {
                                    messages.postValue(UiMessage.AlreadyVerified(R.string.verify_account_notification_already_verified))
                                    submitEnabled.postValue(false)
                                    // An already verified account ends like a success: the same
                                    // credentials event is emitted after the notice.
                                    accountCreatedEvent.postValue(Event(UserCredentials(code, authRepository.getUserPassword())))
                                }
                                else -> messages.postValue(result.error.cause.toErrorState())
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setVerificationCode(code: String) {
        verificationCode.value = code
    }

    /**
     * The result depends only on the email and the inline error, not on the code. For example, a
     * non-blank email with ErrorState.NoError gives true, and a null or blank email gives false.
     */
    private fun canSubmit() =
        email.value?.isNotBlank() == true && errorMessage.value is ErrorState.NoError

    private fun isIdle() = confirmState.value !is Resource.Loading && resendState.value !is Resource.Loading

    private companion object {

        /**
         * It sits in the companion and takes the view model explicitly. It is the exact negation
         * of isIdle, so loading and notLoading, derived from the same values, are always opposite.
         */
        private fun hasLoadingState(viewModel: VerifyAccountViewModelImpl): Boolean {
            return viewModel.confirmState.value is Resource.Loading || viewModel.resendState.value is Resource.Loading
        }
    }
}
