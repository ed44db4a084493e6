package app.listeners

import com.telvinor.delivered4all.auth.ui.LoginFragment

class KeepSignedInObserver(private val fragment: LoginFragment) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Only writes the remember-me box from state and never reads it back.
        fragment.binding.rememberMe.isChecked = checked
    }
}
