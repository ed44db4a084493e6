/*
 * Declares the contract between the login screen and its logic. Its LiveData streams carry the
 * email, field errors, enabled and loading states, keyboard hiding, password clearing, results and
 * navigation for the screen to observe. Its abstract methods receive the screen's lifecycle calls
 * and user events. The observers and watchers in this package bind to LoginFragment's binding and
 * loginViewModel and connect the screen to this contract. The coroutine context comes from the
 * provider passed on to BaseViewModel.
 */
package app.listeners

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.auth.VerificationInfo
import com.telvinor.android.ui.widget.ErrorState
import app.commons.BaseViewModel
import app.commons.CybeToData
import app.commons.CoroutineContextProvider
import app.commons.Resource

abstract class LoginViewModel(coroutineContextProvider: CoroutineContextProvider) :
    BaseViewModel(coroutineContextProvider) {

    /**
     * These plain values give the current field contents synchronously, alongside the observable
     * email LiveData.
     */
    abstract val emailValue: String
    abstract val passwordValue: String

    abstract val email: LiveData<String>
    abstract val emailError: LiveData<ErrorState>
    abstract val passwordError: LiveData<ErrorState>
    abstract val formEnabled: LiveData<Boolean>

    abstract val loginEnabled: LiveData<Boolean>
    abstract val loading: LiveData<Boolean>
    abstract val rememberMe: LiveData<Boolean>
    abstract val rememberMeChecked: LiveData<Boolean>
    abstract val hideKeyboard: LiveData<Boolean>
    abstract val clearPassword: LiveData<Boolean>

    abstract val authState: LiveData<VerificationInfo>
    /**
     * A Resource with a Boolean and an Int type argument, so observers must handle its Success and
     * non-Success variants.
     */
    abstract val feedback: LiveData<Resource<Boolean, Int>>
    abstract val errorVisible: LiveData<Boolean>
    abstract val navigationEvents: LiveData<CybeToData>

    abstract val showError: LiveData<Boolean>
    abstract val toastMessage: LiveData<String>
    abstract val showProgress: LiveData<Boolean>

    abstract fun restoreState(savedState: Bundle)

    abstract fun init()

    abstract fun onActivityResult(intent: Intent)

    abstract fun onResume()

    abstract fun onPause()

    /**
     * EmailTextWatcher and PasswordTextWatcher call these on every text change with the field's
     * full text.
     */
    abstract fun onEmailChanged(email: String)

    abstract fun onPasswordChanged(password: String)

    abstract fun onRetry()

    abstract fun onLoginClick()
    /**
     * Unlike onLoginClick, which takes no arguments, login receives both credentials explicitly.
     */
    abstract fun login(email: String, password: String)

    abstract fun onForgotPasswordClick()
    /**
     * LoginLinkListener calls this with the raw link string from the clicked widget.
     */
    abstract fun onLinkClicked(link: String)
    abstract fun onBackPressed()

    abstract fun showAccountDeletedMessage()

    /**
     * Receives both field values as arguments instead of reading the stored values.
     */
    abstract fun onKeyboardDone(login: String, password: String)

    abstract fun onCloseLogin()
}
