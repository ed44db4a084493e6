/*
 * Declares the state and callbacks for the email sign-up step. The screen observes the LiveData
 * outputs for visibility, loading, validation results, dialogs, navigation and sign-up outcome,
 * and calls the abstract functions on input changes, submit and resume.
 */
package emailsetup

import androidx.lifecycle.LiveData
import app.commons.BaseViewModel
import app.commons.CoroutineContextProvider
import com.telvinor.android.ui.widget.ErrorState

abstract class EmailSetupViewModel(coroutineContextProvider: CoroutineContextProvider) : BaseViewModel(coroutineContextProvider) {

    /**
     * Plain String, not LiveData, so observers are not notified when it changes.
     */
    abstract val email: String
    abstract val isContentVisible: LiveData<Boolean>
    abstract val emailInvalid: LiveData<Boolean>
    abstract val isLoading: LiveData<Boolean>
    abstract val navigationEvent: LiveData<Boolean>
    abstract val validatedEmail: LiveData<String>
    abstract val emailToSubmit: LiveData<String>
    abstract val errorDialog: LiveData<ErrorState>
    abstract val signupSuccess: LiveData<Boolean>

    abstract fun onEmailChanged(email: String)
    abstract fun checkAvailability()
    abstract fun clearEmail()
    abstract fun emitEmail()
    abstract fun onResume()
}
