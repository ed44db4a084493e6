/*
 * Declares the contract for the account verification screen's view model: LiveData outputs for
 * loading, submit, code, error and one-off events, plus the actions a screen calls to enter an
 * email and code, confirm, resend, clear and dismiss.
 */
package verifyaccount

import androidx.lifecycle.LiveData
import app.auth.UserCredentials
import app.commons.BaseViewModel
import app.commons.CoroutineContextProvider
import app.commons.Event
import com.telvinor.android.ui.widget.ErrorState

abstract class VerifyAccountViewModel(coroutineContextProvider: CoroutineContextProvider) :
    BaseViewModel(coroutineContextProvider) {

    abstract val dismissEvent: LiveData<Boolean>

    // Emits the user's credentials once the account is confirmed or turns out to be verified already
    abstract val accountCreatedEvent: LiveData<Event<UserCredentials>>
    abstract val loading: LiveData<Boolean>
    abstract val submitEnabled: LiveData<Boolean>
    abstract val verificationCode: LiveData<String>
    abstract val errorMessage: LiveData<ErrorState>
    abstract val notLoading: LiveData<Boolean>

    abstract fun dismiss()
    abstract fun setVerificationCode(code: String)
    abstract fun resendConfirmation()
    abstract fun confirmAccount()
    abstract fun setEmail(userEmail: String)
    /**
     * Sets the email and then runs confirmation with it in one call.
     */
    abstract fun setEmailAndConfirm(userEmail: String)
    abstract fun clearInput()
    abstract fun trackScreen()
}
