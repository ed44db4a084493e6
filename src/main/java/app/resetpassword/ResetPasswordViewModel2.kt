package app.resetpassword

import androidx.compose.ui.platform.c3_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.w_2
import androidx.lifecycle.x_2
import androidx.lifecycle.y_2
import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.commons.CoroutineContextProvider
import app.commons.Resource
import app.di.ValidationHelper
import app.password.rules.PasswordRule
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
    private val analyticsManager: AnalyticsTracker
) : ResetPasswordViewModel(coroutineContextProvider) {

    /**
     * Set only by setCode; resetPassword reads it as the code it sends.
     */
    private var token: String = ""

    private val password: x_2<String> = x_2()
    private val confirmPassword: x_2<String> = x_2()
    private val email: x_2<String> = x_2()

    init {
        // a LiveData that is created but never kept
        x_2<Any>()
    }

    private val passwordValidation: x_2<Resource<Boolean, Int>> = x_2()
    private val buttonState: x_2<ErrorState> = x_2()
    private val emailError: x_2<ErrorState> = x_2()
    private val confirmPasswordError: x_2<ErrorState> = x_2()
    private val isProgressVisible: x_2<Boolean> = x_2(false)
    private val isSubmitEnabled: x_2<Boolean?> = x_2()
    private val isLoading: x_2<Boolean> = x_2()
    private val submitEnabledMediator: w_2<Boolean> = w_2()
    private val validityMapper = c3_2(password)
    private val passwordRequirements: LiveData<List<PasswordRule>> = validityMapper.b

    override fun trackResetPassword() {
        analyticsManager.trackScreen(AnalyticsScreen.RESET_PASSWORD)
    }

    /**
     * The four sources added here are the same four that clearErrors removes, so the two lists
     * must stay in step.
     */
    override fun validate() {
        isLoading.j(true)
        submitEnabledMediator.j(false)
        submitEnabledMediator.l(password,
            ObserverAdapter(ErrorClearingActionA(this@ResetPasswordViewModel2)))
        submitEnabledMediator.l(confirmPassword,
            ObserverAdapter(ErrorClearingActionB(this@ResetPasswordViewModel2)))
        submitEnabledMediator.l(email,
            ObserverAdapter(ErrorClearingActionC(this@ResetPasswordViewModel2)))
        submitEnabledMediator.l(passwordValidation,
            ObserverAdapter(LoadingStateObserver(this@ResetPasswordViewModel2)))
    }

    /**
     * The submit event is tracked before any check, so it is logged even when the entries differ
     * or a value is missing.
     */
    override fun resetPassword() {
        analyticsManager.trackEvent(AnalyticsEvent.FormSubmitEvent,
            TrackingParameter.ComponentName2.ComponentNameLogin(),
            TrackingParameter.ComponentType.ComponentTypeForm(),
            TrackingParameter.FormType.FormTypeResetPassword(),
            TrackingParameter.ScreenName("resetpassword")
        )
        val password = this.password.d()
        val passwordsMatch = password == confirmPassword.d()
        // A mismatch sets confirmPasswordError and returns before any request starts.
        if (!passwordsMatch) {
            confirmPasswordError.j(ErrorState.ErrorWithMessage(R.string.password_do_not_match_dialogue_text))
            submitEnabledMediator.j(false)
            return
        }
        // A null password or email returns without setting any error. When both password and
        // confirmPassword are null they count as matching and stop here.
        val newPassword = password ?: return
        val email = this.email.d() ?: return
        // Copied into a local before launch, so the coroutine sends the token held at submit time
        // even if setCode runs again.
        val code = token
        ValidationHelper.clearValidation(passwordValidation)
        scope.launch {
            ResetPasswordCoroutine(this@ResetPasswordViewModel2,code,newPassword,email)
        }
    }

    override fun onCodeChanged(newPassword: String) {
        this.password.j(newPassword)
    }

    /**
     * confirmPasswordError is where resetPassword reports a mismatch. It is cleared before the new
     * value is stored.
     */
    override fun onPasswordChanged(newPassword: String) {
        LiveDataUtils.clearError(confirmPasswordError)
        this.confirmPassword.j(newPassword)
    }

    /**
     * Stored normalized, so resetPassword and the blank check in updateSubmitEnabled both see the
     * normalized form.
     */
    override fun onConfirmPasswordChanged(email: String) {
        LiveDataUtils.clearError(emailError)
        this.email.j(TextHighlighter.normalize(email))
    }

    /**
     * After this, updateSubmitEnabled returns at once and resetPassword sends nothing until
     * password gets a value again.
     */
    override fun finishReset() {
        password.k(null)
        confirmPassword.k(null)
        email.k(null)
        emailError.k(ErrorState.NoError())
        buttonState.k(ErrorState.NoError())
        confirmPasswordError.k(ErrorState.NoError())
    }

    override fun setCode(code: String) {
        this.token =  code
    }

    /**
     * email becomes an empty string, not null. password is nulled only when it is exactly empty,
     * so a non-empty entry survives.
     */
    override fun clearErrors() {
        email.j("")
        LiveDataUtils.clearError(emailError)
        if (password.d() == "") {
            LiveDataUtils.clearError(buttonState)
            password.j(null)
        }
        submitEnabledMediator.m(password)
        submitEnabledMediator.m(confirmPassword)
        submitEnabledMediator.m(email)
        submitEnabledMediator.m(passwordValidation)
    }

    // region dataBinding
    override fun getTitle(): String? {
        return email.d()
    }

    override fun getSubtitle(): String? {
        return password.d()
    }

    override fun getButtonText(): String? {
        return confirmPassword.d()
    }

    override fun getItems(): LiveData<List<PasswordRule>> {
        return passwordRequirements
    }

    override fun isValid(): Boolean {
        // True whenever passwordRequirements holds any value, including an empty list.
        return passwordRequirements.d() != null
    }

    override fun getCodeError(): LiveData<ErrorState> {
        return confirmPasswordError
    }

    override fun getPasswordError(): LiveData<ErrorState> {
        return buttonState
    }

    override fun getIsLoading(): LiveData<Boolean> {
        return isLoading
    }

    override fun getIsEnabled(): LiveData<Boolean?> {
        return isSubmitEnabled
    }

    override fun getIsSuccessful(): LiveData<Boolean> {
        return isProgressVisible
    }

    override fun getDialogError(): LiveData<ErrorState> {
        return emailError
    }

    override fun getIsVisible(): LiveData<Boolean> {
        return submitEnabledMediator
    }
    // endregion

    companion object {
        /**
         * Returns early on a null password, leaving submitEnabledMediator and buttonState
         * untouched.
         */
        @JvmStatic
        fun updateSubmitEnabled(viewModel: ResetPasswordViewModel2) {
            if (viewModel.password.d() == null) return

            // True only when both entries are non-blank and equal. For example, "abc"/"abc" sets
            // it, while "abc"/"abd" or " "/" " leave it false.
            var shouldHaveErrors = false

            if (viewModel.confirmPassword.d() != null && !viewModel.confirmPassword.d().isNullOrBlank()
                && viewModel.password.d() != null && !viewModel.password.d().isNullOrBlank()
                && viewModel.confirmPassword.d() == viewModel.password.d()
            ) {
                shouldHaveErrors = true

            }

            // Only a message error is cleared, so any other error type on confirmPasswordError
            // stays.
            if (shouldHaveErrors && viewModel.confirmPasswordError.d() is ErrorState.ErrorWithMessage) {
                LiveDataUtils.clearError(viewModel.confirmPasswordError)
            }

            // All five conditions must hold. A message error on email or confirmPassword keeps
            // this false even with valid input.
            viewModel.submitEnabledMediator.j(
                viewModel.validityMapper.d()
                    && !viewModel.email.d().isNullOrBlank()
                    && viewModel.emailError.d() !is ErrorState.ErrorWithMessage
                    && !viewModel.confirmPassword.d().isNullOrBlank()
                    && viewModel.confirmPasswordError.d() !is ErrorState.ErrorWithMessage)

            // buttonState is what getPasswordError exposes. It shows PlainError whenever
            // validityMapper.d() is false.
            viewModel.buttonState.j(if (viewModel.validityMapper.d()) ErrorState.NoError() else ErrorState.PlainError())
        }
    }

    /**
     * equals and hashCode both follow the wrapped function, so two adapters around equal functions
     * compare equal.
     */
    class ObserverAdapter<T>(private val function: kotlin.jvm.functions.Function1<T?, Unit>)
        : y_2<T?>, FunctionAdapter
    {
        override fun b(t: T?) {
            function.invoke(t)
        }

        override fun getFunctionDelegate(): kotlin.Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            return other is y_2<*> && other is FunctionAdapter
                && function == other.functionDelegate
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
