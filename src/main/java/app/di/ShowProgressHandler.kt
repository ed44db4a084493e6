package app.di

import app.listeners.ForgotPasswordAction
import com.telvinor.delivered4all.LoginActivity

/**
 * Opens forgot password with the email typed on the login screen.
 */
internal class ShowProgressHandler(private val activity: LoginActivity) : (Boolean) -> Unit {
    override fun invoke(requested: Boolean) {
        if (requested) {
            activity.navigate(ForgotPasswordAction(activity.loginViewModel.emailValue))
        }
    }
}
