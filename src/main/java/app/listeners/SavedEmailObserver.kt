package app.listeners

import com.telvinor.delivered4all.auth.ui.LoginFragment

class SavedEmailObserver(private val fragment: LoginFragment) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        // The flag goes to loginButton's enabled state; false disables it.
        fragment.binding!!.loginButton.isEnabled = enabled
    }
}
