/*
 * Contract for a password-entry screen: the UI pushes text through setPassword and
 * setConfirmPassword, observes per-field ErrorState, submit enablement and broken password rules,
 * then calls submit, after which signupSucceeded reports the outcome.
 */
package app.signup.password

import androidx.lifecycle.LiveData
import app.commons.BaseViewModel
import app.commons.CoroutineContextProvider
import app.password.rules.PasswordRule
import com.telvinor.android.ui.widget.ErrorState

abstract class PasswordViewModel(coroutineContextProvider: CoroutineContextProvider) : BaseViewModel(coroutineContextProvider) {
    abstract val passwordRequirements: LiveData<List<PasswordRule>>
    /**
     * Plain Strings, so reading them gives a snapshot of the current text rather than updates.
     */
    abstract val password: String
    abstract val confirmPassword: String
    abstract val passwordState: LiveData<ErrorState>
    abstract val confirmPasswordState: LiveData<ErrorState>
    abstract val signupSucceeded: LiveData<Boolean>
    abstract val submitEnabled: LiveData<Boolean>
    abstract val passwordText: LiveData<String>

    abstract fun reset()
    abstract fun setPassword(password: String)
    abstract fun setConfirmPassword(password: String)
    abstract fun submit()
    abstract fun hasPasswordRequirements(): Boolean
    abstract fun trackScreen()

}
