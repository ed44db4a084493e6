/*
 * Callback that enables or disables the fragment's email field to match each Boolean it receives;
 * it throws if the binding is null.
 */
package app.click

import com.telvinor.delivered4all.auth.ui.forgotpassword.ForgotPasswordFragment

class EmailEnabledObserver(private val fragment: ForgotPasswordFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.binding!!.email.isEnabled = it
    }
}
