/*
 * Enables or disables the email and password inputs together from one boolean, keeping both fields
 * in step.
 */
package app.listeners

import com.telvinor.delivered4all.auth.ui.LoginFragment

class FormEnabledObserver(private val fragment: LoginFragment) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        fragment.binding!!.email.isEnabled = enabled
        fragment.binding!!.password.isEnabled = enabled
    }
}
