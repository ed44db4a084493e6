/*
 * Drives a reset-password form: three private text LiveData fields are filled by the on…Changed
 * callbacks, a MediatorLiveData recomputes whether submitting is allowed, and resetPassword
 * launches ResetPasswordCoroutine with the stored token. validate must run before edits are
 * watched, because it attaches the four sources to submitEnabledMediator, and clearErrors detaches
 * them again. The companion's updateSubmitEnabled does the gating and also sets the password error
 * state. The data-binding getters expose the private fields read-only, and they pair with fields
 * as the code shows, not by matching names.
 */
package app.resetpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.commons.CoroutineContextProvider
import app.commons.Resource
import app.di.ValidationHelper
import app.password.rules.PasswordRule
import app.password.rules.PasswordValidity
import auth.repository.AuthRepository
import com.telvinor.android.ui.widget.ErrorState
import com.telvinor.android.ui.widget.LiveDataUtils
import com.telvinor.delivered4all.R
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.launch
import utils.TextHighlighter

class ResetPasswordViewModel2 constructor(
    coroutineContextProvider: CoroutineContextProvider,
    val passwordRepository: AuthRepository,
    val analyticsManager: AnalyticsTracker
) : ResetPasswordViewModel(coroutineContextProvider) {

    /**
     * Passed as the code argument to ResetPasswordCoroutine; it stays empty until setCode runs.
     */
    private var token: String = ""

    private val password: MutableLiveData<String> = MutableLiveData()
    private val confirmPassword: MutableLiveData<String> = MutableLiveData()
    private val email: MutableLiveData<String> = MutableLiveData()

    init {
        // a LiveData that is created but never kept
        MutableLiveData<Any>()
    }

    val passwordValidation: MutableLiveData<Resource<Boolean, Int>> = MutableLiveData()
    private val buttonState: MutableLiveData<ErrorState> = MutableLiveData()
    val emailError: MutableLiveData<ErrorState> = MutableLiveData()
    private val confirmPasswordError: MutableLiveData<ErrorState> = MutableLiveData()
    val isProgressVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val isSubmitEnabled: MutableLiveData<Boolean?> = MutableLiveData()
    override val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val submitEnabledMediator: MediatorLiveData<Boolean> = MediatorLiveData()
    /**
     * Derives the broken PasswordRule list from the password field, and updateSubmitEnabled calls
     * its isValid() to gate submission.
     */
    private val validityMapper = PasswordValidity(password)
    private val passwordRequirements: LiveData<List<PasswordRule>> = validityMapper.brokenRules

    override fun trackResetPassword() {
        analyticsManager.trackScreen(AnalyticsScreen.RESET_PASSWORD)
    }

    /**
     * Shows loading and starts with submission disabled, then subscribes the mediator to each
     * input so every change runs its action. MediatorLiveData rejects re-adding a source with an
     * observer that is not equal; clearErrors removes these sources again.
     */
    override fun validate() {
        isLoading.setValue(true)
        submitEnabledMediator.setValue(false)
        submitEnabledMediator.addSource(password,
            ObserverAdapter(PasswordFieldChangedAction(this@ResetPasswordViewModel2)))
        submitEnabledMediator.addSource(confirmPassword,
            ObserverAdapter(ConfirmPasswordFieldChangedAction(this@ResetPasswordViewModel2)))
        submitEnabledMediator.addSource(email,
            ObserverAdapter(CodeFieldChangedAction(this@ResetPasswordViewModel2)))
        submitEnabledMediator.addSource(passwordValidation,
            ObserverAdapter(LoadingStateObserver(this@ResetPasswordViewModel2)))
    }

    override fun resetPassword() {
        analyticsManager.trackEvent(AnalyticsEvent.FormSubmitEvent,
            TrackingParameter.ComponentName2.ComponentNameLogin(),
            TrackingParameter.ComponentType.ComponentTypeForm(),
            TrackingParameter.FormType.FormTypeResetPassword(),
            TrackingParameter.ScreenName("resetpassword")
        )
        // A null password and a null confirmation count as matching here, and the null check below
        // then returns without setting any error.
        val password = this.password.value
        val passwordsMatch = password == confirmPassword.value
        if (!passwordsMatch) {
            confirmPasswordError.setValue(ErrorState.ErrorWithMessage(R.string.password_do_not_match_dialogue_text))
            submitEnabledMediator.setValue(false)
            return
        }
        // A missing password or email ends the call silently, with no error state set.
        val newPassword = password ?: return
        val email = this.email.value ?: return
        val code = token
        ValidationHelper.clearValidation(passwordValidation)
        // The coroutine uses the values captured above, so field edits made after this point do
        // not change what is sent.
        scope.launch {
            ResetPasswordCoroutine(this@ResetPasswordViewModel2,code,newPassword,email)
        }
    }

    /**
     * Writes to password, which both validityMapper and the mediator observe.
     */
    override fun onCodeChanged(newPassword: String) {
        this.password.setValue(newPassword)
    }

    /**
     * Stores the value into confirmPassword, dropping any pending mismatch error first.
     */
    override fun onPasswordChanged(newPassword: String) {
        LiveDataUtils.clearError(confirmPasswordError)
        this.confirmPassword.setValue(newPassword)
    }

    /**
     * Stores the value into email after TextHighlighter.normalize and clears emailError.
     */
    override fun onConfirmPasswordChanged(email: String) {
        LiveDataUtils.clearError(emailError)
        this.email.setValue(TextHighlighter.normalize(email))
    }

    /**
     * Because postValue is used, this may be called off the main thread. The resets are applied
     * later on the main thread, and a setValue made before they are dispatched is overwritten by
     * them.
     */
    override fun finishReset() {
        password.postValue(null)
        confirmPassword.postValue(null)
        email.postValue(null)
        emailError.postValue(ErrorState.NoError())
        buttonState.postValue(ErrorState.NoError())
        confirmPasswordError.postValue(ErrorState.NoError())
    }

    fun onFieldChanged() = updateSubmitEnabled(this)

    override fun setCode(code: String) {
        this.token =  code
    }

    /**
     * Empties email, and resets password to null only when it is the empty string. Removing all
     * four mediator sources undoes validate, so validate can attach them again.
     */
    override fun clearErrors() {
        email.setValue("")
        LiveDataUtils.clearError(emailError)
        if (password.value == "") {
            LiveDataUtils.clearError(buttonState)
            password.setValue(null)
        }
        submitEnabledMediator.removeSource(password)
        submitEnabledMediator.removeSource(confirmPassword)
        submitEnabledMediator.removeSource(email)
        submitEnabledMediator.removeSource(passwordValidation)
    }

    // region dataBinding
    override val title: String? get() {
        // title returns email, subtitle returns password, and buttonText returns confirmPassword.
        // codeError maps to confirmPasswordError, passwordError to buttonState, isSuccessful to
        // isProgressVisible, dialogError to emailError, and isVisible to submitEnabledMediator.
        return email.value
    }

    override val subtitle: String? get() {
        return password.value
    }

    override val buttonText: String? get() {
        return confirmPassword.value
    }

    override val items: LiveData<List<PasswordRule>> get() {
        return passwordRequirements
    }

    override fun isValid(): Boolean {
        // True as soon as the broken-rules list holds any value, even an empty one; it does not
        // check whether the rules pass.
        return passwordRequirements.value != null
    }

    override val codeError: LiveData<ErrorState> get() {
        return confirmPasswordError
    }

    override val passwordError: LiveData<ErrorState> get() {
        return buttonState
    }

    fun getIsLoading(): LiveData<Boolean> {
        return isLoading
    }

    override val isEnabled: LiveData<Boolean?> get() {
        return isSubmitEnabled
    }

    override val isSuccessful: LiveData<Boolean> get() {
        return isProgressVisible
    }

    override val dialogError: LiveData<ErrorState> get() {
        return emailError
    }

    override val isVisible: LiveData<Boolean> get() {
        return submitEnabledMediator
    }
    // endregion

    companion object {
        @JvmStatic
        fun updateSubmitEnabled(viewModel: ResetPasswordViewModel2) {
            // Nothing is recomputed while password is still null, which is its initial value and
            // the value after finishReset.
            if (viewModel.password.value == null) return

            var shouldHaveErrors = false

            // shouldHaveErrors becomes true only when both passwords are non-blank and equal. For
            // example, "Secret1" and "Secret1" clear a leftover mismatch message, while "Secret1"
            // and "Secret" keep it.
            if (viewModel.confirmPassword.value != null && !viewModel.confirmPassword.value.isNullOrBlank()
                && viewModel.password.value != null && !viewModel.password.value.isNullOrBlank()
                && viewModel.confirmPassword.value == viewModel.password.value
            ) {
                shouldHaveErrors = true

            }

            if (shouldHaveErrors && viewModel.confirmPasswordError.value is ErrorState.ErrorWithMessage) {
                LiveDataUtils.clearError(viewModel.confirmPasswordError)
            }

            viewModel.submitEnabledMediator.setValue(
                viewModel.validityMapper.isValid()
                    && !viewModel.email.value.isNullOrBlank()
                    && viewModel.emailError.value !is ErrorState.ErrorWithMessage
                    && !viewModel.confirmPassword.value.isNullOrBlank()
                    && viewModel.confirmPasswordError.value !is ErrorState.ErrorWithMessage)

            // buttonState is what getPasswordError exposes. It shows PlainError whenever
            // validityMapper.isValid() is false.
            viewModel.buttonState.setValue(if (viewModel.validityMapper.isValid()) ErrorState.NoError() else ErrorState.PlainError())
        }
    }

    /**
     * Wraps a Kotlin lambda as an Observer. Equality and hash follow the wrapped function, so two
     * adapters around equal functions count as the same observer.
     */
    class ObserverAdapter<T>(private val function: (T) -> Unit)
        : Observer<T>, FunctionAdapter
    {
        override fun onChanged(value: T) {
            function.invoke(value)
        }

        override fun getFunctionDelegate(): kotlin.Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter
                && function == other.functionDelegate
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
