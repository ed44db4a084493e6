/*
 * Drives the email step of sign-up. onEmailChanged stores the typed address, checkAvailability
 * checks its format locally and then asks AuthRepository whether it is free, and emitEmail hands
 * the stored address to emailToSubmit. A private availabilityResult feeds one observer set up in
 * init, which derives loading, content visibility, emailInvalid and signupSuccess. The request's
 * outcome separately posts dialogs, messages, navigation and analytics events.
 */
package emailsetup

import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter.ComponentName2
import app.analytics2.TrackingParameter.ComponentType
import app.analytics2.TrackingParameter.FormErrorType
import app.analytics2.TrackingParameter.FormErrorType.FormErrorTypeEmailNotAvailable
import app.analytics2.TrackingParameter.FormErrorType.FormErrorTypeInternal
import app.analytics2.TrackingParameter.FormErrorType.FormErrorTypeNetwork
import app.analytics2.TrackingParameter.FormType
import app.analytics2.TrackingParameter.ScreenName
import app.common.getErrorMessageRes
import app.common.isNetworkError
import app.common.toErrorState
import app.commons.CoroutineContextProvider
import app.commons.Resource
import app.commons.SingleLiveEvent
import app.commons.UiMessage
import app.courier2.Result
import app.di.setLoading
import auth.repository.AuthRepository
import com.telvinor.android.ui.widget.ErrorState
import com.telvinor.android.ui.widget.clear
import com.telvinor.delivered4all.R
import kotlinx.coroutines.launch
import util.isValidEmail

class EmailSetupViewModelImpl(coroutineContextProvider: CoroutineContextProvider,
                              private val repository: AuthRepository,
                              private val analyticsManager: AnalyticsTracker
) : EmailSetupViewModel(coroutineContextProvider) {

    override var email = ""
    override val isContentVisible = MutableLiveData<Boolean>()
    override val emailInvalid = MutableLiveData<Boolean>()
    override val isLoading = MutableLiveData<Boolean>()
    override val validatedEmail = MutableLiveData<String>()
    override val errorDialog = MutableLiveData<ErrorState>()
    override val signupSuccess = MutableLiveData<Boolean>()

    private val availabilityResult = MutableLiveData<Resource<Boolean, Int>>()

    init {
        // observeForever takes no lifecycle owner, so this observer gets every value set on or
        // posted to availabilityResult, including those posted from the coroutine in
        // checkAvailability.
        availabilityResult.observeForever { availability ->
            val showProgress = availability is Resource.Loading
            isLoading.value = showProgress
            isContentVisible.value = !showProgress
            when (availability) {
                is Resource.Failure -> emailInvalid.value = true
                is Resource.Loading -> emailInvalid.value = false
                is Resource.Success -> if (availability.data) {
                    signupSuccess.value = true
                }
            }
        }

        isContentVisible.value = true
    }

    override val navigationEvent = SingleLiveEvent<Boolean>()
    override val emailToSubmit = MutableLiveData<String>()

    override fun onResume() {
        analyticsManager.trackScreen(AnalyticsScreen.SIGNUP_EMAIL)
    }

    override fun clearEmail() {
        email = ""
    }

    override fun emitEmail() {
        // Publishes the address and then resets it, so two calls in a row emit the typed address
        // and then the cleared value.
        emailToSubmit.value = email
        email = ""
    }

    override fun onEmailChanged(email: String) {
        this.email = email
        // Sets emailInvalid true for any non-blank text and false otherwise: "a" gives true, "   "
        // gives false.
        val hasInput = !email.isBlank()
        emailInvalid.value = hasInput
        errorDialog.clear()
    }

    override fun checkAvailability() {
        // The submit event is tracked on every call, including calls that fail the local format
        // check.
        logScreenTracking()
        if (email.isValidEmail()) {
            availabilityResult.setLoading()
            scope.launch {
                when (val response = repository.checkAvailability(email)) {
                    is Result.Success -> {
                        // response.value == true maps both false and null to Success(false), so
                        // only an available address sets signupSuccess. The when below still tells
                        // false from null.
                        availabilityResult.postValue(Resource.Success(response.value == true))
                        when (response.value) {
                            true -> {
                                // Uses postValue because this runs inside the coroutine, and
                                // LiveData accepts postValue from any thread.
                                validatedEmail.postValue(email)
                            }
                            false -> {
                                // Taken address: shows the registered-email dialog, posts
                                // navigationEvent and logs a not-available form error.
                                errorDialog.postValue(ErrorState.ErrorWithMessage(R.string.email_registered_dialogue_text))
                                navigationEvent.postValue(true)
                                logSignupEvent(FormErrorTypeEmailNotAvailable())
                            }
                            else -> {
                                // A null value ends in a generic error message, with no analytics
                                // event.
                                messages.postValue(UiMessage.StringRes(R.string.general_error))
                            }
                        }
                    }
                    is Result.Failure -> {
                        val error = response.error
                        val errorText = error.getErrorMessageRes()
                        // The Failure carries the error's message resource, but the observer only
                        // sets emailInvalid true.
                        availabilityResult.postValue(Resource.Failure(errorText))
                        messages.postValue(error.toErrorState())
                        if (error.isNetworkError()) {
                            logSignupEvent(FormErrorTypeNetwork())
                        } else {
                            logSignupEvent(FormErrorTypeInternal())
                        }
                    }
                }
            }
        } else {
            // Bad format: no request is made, a validation dialog is shown and emailInvalid is set
            // false.
            errorDialog.value = ErrorState.ErrorWithMessage(R.string.enter_valid_email_address_error_message)
            emailInvalid.value = false
        }
    }


    /**
     * Only errorType varies; the component, form and screen parameters are fixed.
     */
    private fun logSignupEvent(errorType: FormErrorType) {
        analyticsManager.trackEvent(AnalyticsEvent.FormErrorEvent,
                ComponentName2.ComponentNameSignUp(),
                ComponentType.ComponentTypeForm(),
                FormType.FormTypeSignUpEmail(), errorType,
                ScreenName("signup email")
        )
    }

    private fun logScreenTracking() {
        analyticsManager.trackEvent(AnalyticsEvent.FormSubmitEvent,
                ComponentName2.ComponentNameSignUp(),
                ComponentType.ComponentTypeForm(),
                FormType.FormTypeSignUpEmail(),
                ScreenName("signup email")
        )
    }

}
