/*
 * Contract for the forgot-password screen state: LiveData for submit enablement, notifications,
 * form and progress visibility and the email that was sent, plus calls to set, clear and submit
 * the email and log the screen view.
 */
package app.click

import androidx.lifecycle.LiveData
import app.commons.BaseViewModel
import app.commons.CoroutineContextProvider
import com.telvinor.android.ui.widget.ErrorState

abstract class ForgotPasswordViewModel(coroutineContextProvider: CoroutineContextProvider) : BaseViewModel(coroutineContextProvider) {

    abstract val submitEnabled: LiveData<Boolean>
    /**
     * Plain String rather than LiveData, so it is read on demand and not observed.
     */
    abstract val email: String

    abstract val notification: LiveData<ErrorState>
    abstract val formVisible: LiveData<Boolean>
    abstract val successEmail: LiveData<String>
    abstract val loading: LiveData<Boolean>

    abstract fun submitEmail()

    abstract fun setEmail(email: String)

    abstract fun clearEmail()

    abstract fun trackScreenView()
}
