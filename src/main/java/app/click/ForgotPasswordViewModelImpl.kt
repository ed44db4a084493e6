/*
 * Keeps the forgot-password form state and drives the reset request. setEmail stores the address
 * and toggles submit. submitEmail validates the address, then calls AuthRepository.forgotPassword
 * in a coroutine on scope. Request outcomes go into resultState, and its permanent observer in
 * init copies them into loading, formVisible, submitEnabled and successEmail. Invalid input sets
 * notification directly, and failed requests also post to messages and log a form error event.
 */
package app.click

import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.common.getErrorMessageRes
import app.common.isNetworkError
import app.common.toErrorState
import app.commons.CoroutineContextProvider
import app.commons.Resource
import app.courier2.Result
import app.di.reset
import app.util.isValidEmail
import auth.repository.AuthRepository
import com.telvinor.android.ui.widget.ErrorState
import com.telvinor.android.ui.widget.clearError
import com.telvinor.delivered4all.R
import kotlinx.coroutines.launch

class ForgotPasswordViewModelImpl(
    coroutineContextProvider: CoroutineContextProvider,
    private val authRepository: AuthRepository,
    private val analyticsManager: AnalyticsTracker
) : ForgotPasswordViewModel(coroutineContextProvider) {

    private var currentEmail = ""

    override val formVisible = MutableLiveData<Boolean>()
    override val loading = MutableLiveData(false)
    override val submitEnabled = MutableLiveData<Boolean>()

    override val notification = MutableLiveData<ErrorState>()
    override val successEmail = MutableLiveData<String>()

    /**
     * Success carries the email string, and Failure carries the message resource id from
     * getErrorMessageRes.
     */
    private val resultState = MutableLiveData<Resource<String, Int>>()
    init {
        // Mirrors the request state into the loading, form and submit states.
        resultState.observeForever { result ->
            val isLoading = result is Resource.Loading
            loading.value = isLoading
            formVisible.value = !isLoading
            // Failure re-enables submit so the user can retry, and Loading disables it. Success
            // leaves submitEnabled unchanged and only publishes the email, while loading becomes
            // false and formVisible becomes true.
            when {
                result is Resource.Failure -> submitEnabled.value = true
                isLoading -> submitEnabled.value = false
                result is Resource.Success -> {
                    successEmail.value = result.data
                }
            }
        }
        // The form is visible from the start, before any request.
        formVisible.value = true
    }

    override val email: String
        get() = currentEmail

    override fun trackScreenView() {
        analyticsManager.trackScreen(AnalyticsScreen.FORGOT_PASSWORD)
    }

    override fun submitEmail() {

        analyticsManager.trackEvent(
            AnalyticsEvent.FormSubmitEvent,
            TrackingParameter.ComponentName2.ComponentNameLogin(),
            TrackingParameter.ComponentType.ComponentTypeForm(),
            TrackingParameter.FormType.FormTypeForgotPassword(),
            TrackingParameter.ScreenName("forgotpassword")
        )

        // An invalid address makes no network call and goes straight to the else branch.
        if (isValidEmail(currentEmail)) {
            resultState.reset()

            scope.launch {
                // postValue is used here because the coroutine may run off the main thread.
                when(val result = authRepository.forgotPassword(currentEmail)) {
                    is Result.Success -> resultState.postValue(Resource.Success(result.value))
                    is Result.Failure -> {
                        val error = result.error
                        // Network errors are logged separately from every other failure.
                        val formErrorType =
                            if (error.isNetworkError()) TrackingParameter.FormErrorType.FormErrorTypeNetwork() else TrackingParameter.FormErrorType.FormErrorTypeInternal()
                        analyticsManager.trackEvent(
                            AnalyticsEvent.FormErrorEvent,
                            TrackingParameter.ComponentName2.ComponentNameLogin(),
                            TrackingParameter.ComponentType.ComponentTypeForm(),
                            TrackingParameter.FormType.FormTypeForgotPassword(),
                            formErrorType,
                            TrackingParameter.ScreenName("forgotpassword")
                        )

                        resultState.postValue(Resource.Failure(error.getErrorMessageRes()))
                        messages.postValue(error.toErrorState())
                    }
                }
            }

        } else {
            // Submit stays disabled until the next setEmail call re-enables it for a non-blank
            // address.
            notification.value =
                ErrorState.ErrorWithMessage(R.string.enter_valid_email_address_error_message)
            submitEnabled.value = false
        }
    }

    override fun clearEmail() {
        // This leaves submitEnabled and notification as they were.
        currentEmail = ""
    }

    override fun setEmail(email: String) {
        currentEmail = email
        // A blank input such as "  " disables submit, and any non-blank text enables it before
        // validation.
        submitEnabled.value = email.isNotBlank()

        // Each edit clears any shown error, such as the invalid-address message.
        clearError(notification)
    }
}
