/*
 * Callback that sets the fragment's send button enabled state to each Boolean it receives.
 */
package app.click

import com.telvinor.delivered4all.auth.ui.forgotpassword.ForgotPasswordFragment

class SubmitButtonObserver(private val fragment: ForgotPasswordFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.binding!!.sendButton.isEnabled = it
    }
}
