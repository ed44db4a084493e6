package app.listeners

import com.telvinor.delivered4all.auth.ui.LoginFragment

class SavedEmailObserver(private val fragment: LoginFragment) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        // The flag goes to loginButton's checked state; false unchecks it.
        fragment.binding.loginButton.isChecked = enabled
    }
}
