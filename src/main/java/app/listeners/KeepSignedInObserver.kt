package app.listeners

import com.telvinor.delivered4all.auth.ui.LoginFragment

class KeepSignedInObserver(private val fragment: LoginFragment) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Submit is enabled only while no request runs.
        fragment.binding!!.loginButton.isEnabled = checked
    }
}
