/*
 * Backs the signup password step: typed text goes into two MutableLiveData fields, and a
 * MediatorLiveData recomputes submit enablement and the password field state whenever either
 * changes, while PasswordValidity derives the broken rules from the password text. submit records
 * an analytics event, then either flags a mismatch on the confirm field or clears errors and emits
 * success. The setters use setValue, so they must run on the main thread, whereas reset posts its
 * values.
 */
package app.signup.password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.commons.CoroutineContextProvider
import app.commons.SingleLiveEvent
import app.password.rules.PasswordRule
import app.password.rules.PasswordValidity
import com.telvinor.android.ui.widget.ErrorState
import com.telvinor.android.ui.widget.clearError
import com.telvinor.delivered4all.R

class SignupPasswordViewModel(
        coroutineContextProvider: CoroutineContextProvider,
        private val analyticsManager: AnalyticsTracker
) : PasswordViewModel(coroutineContextProvider) {

    override val passwordState = MutableLiveData<ErrorState>()
    override val confirmPasswordState = MutableLiveData<ErrorState>()
    override val passwordText = MutableLiveData<String>()
    private val confirmPasswordText = MutableLiveData<String>()
    /**
     * Built from passwordText, which must be initialized above this line; its rules follow the
     * same LiveData the user types into.
     */
    private val passwordValid = PasswordValidity(passwordText)
    override val submitEnabled = MediatorLiveData<Boolean>()
    override val passwordRequirements: LiveData<List<PasswordRule>> = passwordValid.brokenRules
    override val signupSucceeded = SingleLiveEvent<Boolean>()

    init {
        // Starts disabled before any text arrives.
        submitEnabled.value = false
        // MediatorLiveData runs these callbacks only while submitEnabled has an active observer,
        // so without one updateSubmitState never runs.
        submitEnabled.addSource(passwordText) { updateSubmitState() }
        submitEnabled.addSource(confirmPasswordText) { updateSubmitState() }
    }

    private fun updateSubmitState() {
        // Example: password "abc1" and confirm "abc1" give a match, which clears a mismatch
        // message left by an earlier submit.
        val passwordMatch = !confirmPasswordText.value.isNullOrBlank()
                && !passwordText.value.isNullOrBlank()
                && confirmPasswordText.value == passwordText.value

        if (passwordMatch && confirmPasswordState.value is ErrorState.ErrorWithMessage)
            clearError(confirmPasswordState)

        // Equality is not required here: "Secret1!" and "Secret2!" can enable the button, and
        // submit then catches the mismatch.
        val enabled = passwordValid.isValid() && !confirmPasswordText.value.isNullOrBlank()
                && confirmPasswordState.value !is ErrorState.ErrorWithMessage

        submitEnabled.value = enabled
        passwordState.value = if (passwordValid.isValid()) ErrorState.NoError() else ErrorState.PlainError()
    }

    override fun trackScreen() {
        analyticsManager.trackScreen(AnalyticsScreen.SIGNUP_PASSWORD)
    }

    /**
     * postValue makes this callable off the main thread, but values apply later, so password may
     * still return the old text right after reset.
     */
    override fun reset() {
        passwordState.postValue(ErrorState.NoError())
        confirmPasswordState.postValue(ErrorState.NoError())
        passwordText.postValue("")
        confirmPasswordText.postValue("")
    }

    /**
     * Returns an empty string when no text has been set.
     */
    override val password: String
        get() = passwordText.value ?: ""

    override val confirmPassword: String
        get() = confirmPasswordText.value ?: ""

    override fun setPassword(password: String) {
        passwordText.value = password
    }

    override fun setConfirmPassword(password: String) {
        // Cleared before storing the text, so a mismatch message disappears as soon as the user
        // edits the confirmation.
        clearError(confirmPasswordState)
        confirmPasswordText.value = password
    }

    override fun submit() {
        analyticsManager.trackEvent(
                AnalyticsEvent.FormSubmitEvent,
                TrackingParameter.ComponentName2.ComponentNameSignUp(),
                TrackingParameter.ComponentType.ComponentTypeForm(),
                TrackingParameter.FormType.FormTypeSignUpPassword(),
                TrackingParameter.ScreenName("signup password")
        )
        // Compares raw values, so an unset password (null) and an empty confirmation ("") count as
        // different.
        if (passwordText.value != confirmPasswordText.value) {
            confirmPasswordState.value = ErrorState.ErrorWithMessage(R.string.password_do_not_match_dialogue_text)
            // Stays disabled until the next text change re-runs updateSubmitState.
            submitEnabled.value = false
        } else {
            clearError(passwordState)
            clearError(confirmPasswordState)
            signupSucceeded.value = true
        }
    }

    /**
     * True once the broken-rules LiveData holds any value, even an empty list.
     */
    override fun hasPasswordRequirements() = passwordRequirements.value != null
}
