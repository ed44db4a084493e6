/*
 * Holds the name setup screen's state: the two typed names, plus LiveData streams for validity,
 * navigation, loading, success and error that the screen observes. Text watchers call setFirstName
 * and setLastName, which recompute canProceed. Sign-up results passed to updateSignUpState drive
 * the loading and proceed flags, and submitSignUp logs analytics before signalling navigation.
 */
package app.auth.namesetup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.auth.RegisterSuccessInfo
import app.commons.CoroutineContextProvider
import app.commons.Resource

internal class NameSetupViewModel(
    coroutineContext: CoroutineContextProvider,
    private val analyticsManager: AnalyticsTracker
) : NameSetupViewModelBase(coroutineContext) {

    override fun trackScreen() {
        analyticsManager.trackScreen(AnalyticsScreen.SIGNUP_NAME)
    }

    /**
     * Backing strings read by the getters; they start empty, so neither name counts as filled
     * until its setter runs.
     */
    private var firstName: String = ""
    private var lastName: String = ""

    /**
     * Clears only the backing strings; the LiveData values, canProceed included, keep what they
     * last held until the next setter call.
     */
    override fun resetFields() {
        firstName = ""
        lastName = ""
    }

    override fun getFirstName(): String {
        return firstName
    }

    private val firstNameLive = MutableLiveData<String>()

    override fun getFirstNameLiveData(): LiveData<String> {
        return firstNameLive
    }

    override fun getLastName(): String {
        return lastName
    }

    private val lastNameLive = MutableLiveData<String>()

    override fun getLastNameLiveData(): LiveData<String> {
        return lastNameLive
    }

    private val navigateLive = MutableLiveData<Boolean>()

    override fun getNavigateLiveData(): LiveData<Boolean> {
        return navigateLive
    }

    private val canProceed = MutableLiveData<Boolean>()

    override fun getCanProceedLiveData(): LiveData<Boolean> {
        return canProceed
    }

    private val successLive = MutableLiveData<Boolean>()

    override fun getSuccessLiveData(): LiveData<Boolean> {
        return successLive
    }

    /**
     * Only loading starts with a value (false); the other streams hold nothing and notify no
     * observer until they are first set.
     */
    private val loadingLive = MutableLiveData(false)

    override fun getLoadingLiveData(): LiveData<Boolean> {
        return loadingLive
    }

    private val errorLive = MutableLiveData<String>()

    override fun getErrorLiveData(): LiveData<String> {
        return errorLive
    }


    override fun setFirstName(string: String) {
        this.firstName = string
        firstNameLive.value = string
        // isBlank treats whitespace-only text as empty, so a first name of "Ann" with a last name
        // of "  " gives false; both names need a visible character.
        canProceed.value = !firstName.isBlank() && !lastName.isBlank()
    }

    override fun setLastName(string: String) {
        this.lastName = string
        lastNameLive.value = string
        canProceed.value = !firstName.isBlank() && !lastName.isBlank()
    }

    /**
     * Loading sets loading true and canProceed false. Success and Failure set loading false and
     * canProceed true, so the button re-enables after a response. Success sets the success flag
     * only when the returned email is non-empty.
     */
    override fun updateSignUpState(data: Resource<RegisterSuccessInfo, Int>) {
        val isLoading = data is Resource.Loading
        canProceed.value = !isLoading

        loadingLive.value = isLoading
        if (data is Resource.Success) {
            canProceed.value = true
            val value = data.data
            if (value.email.isNotEmpty()) {
                errorLive.value = value.email
                successLive.value = true
            }
        } else if (data is Resource.Failure) {
            canProceed.value = true
        } else if (isLoading) {
            canProceed.value = false
        }
    }

    /**
     * Records a form-submit analytics event for the name step, then sets navigate to true for
     * observers to act on.
     */
    override fun submitSignUp() {
        analyticsManager.trackEvent(
            AnalyticsEvent.FormSubmitEvent,
            TrackingParameter.ComponentName2.ComponentNameSignUp(),
            TrackingParameter.ComponentType.ComponentTypeForm(),
            TrackingParameter.FormType.FormTypeSignUpName(),
            TrackingParameter.ScreenName("signup name")
        )
        navigateLive.value = true
    }
}
