/*
 * Declares the contract a reset-password view model fulfils on top of BaseViewModel: the actions
 * the screen triggers, such as entering the code and passwords, validating and submitting, plus
 * the observable state it renders, such as field errors, loading, button enablement, password
 * rules and success. Subclasses pass their coroutine context provider through to BaseViewModel.
 */
package app.resetpassword

import androidx.lifecycle.LiveData
import app.commons.BaseViewModel
import app.commons.CoroutineContextProvider
import app.password.rules.PasswordRule
import com.telvinor.android.ui.widget.ErrorState

abstract class ResetPasswordViewModel(
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel(coroutineContextProvider) {
    abstract fun setCode(code: String)
    abstract fun clearErrors()
    abstract fun validate()
    abstract fun resetPassword()
    abstract fun finishReset()
    abstract fun isValid(): Boolean
    abstract fun onCodeChanged(code: String)
    abstract fun onPasswordChanged(newPassword: String)
    abstract fun onConfirmPasswordChanged(password: String)
    abstract fun trackResetPassword()

    abstract val codeError: LiveData<ErrorState>
    abstract val passwordError: LiveData<ErrorState>
    abstract val isLoading: LiveData<Boolean>
    abstract val isVisible: LiveData<Boolean>
    abstract val title: String?
    abstract val subtitle: String?
    abstract val buttonText: String?
    abstract val items: LiveData<List<PasswordRule>>
    abstract val isEnabled: LiveData<Boolean?>
    abstract val isSuccessful: LiveData<Boolean>
    abstract val dialogError: LiveData<ErrorState>
}
