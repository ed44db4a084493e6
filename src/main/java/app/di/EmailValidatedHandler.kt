package app.di

import com.telvinor.delivered4all.LoginActivity

/**
 * Keeps the checked email for the registration request.
 */
internal class EmailValidatedHandler(private val activity: LoginActivity) : (String) -> Unit {
    override fun invoke(email: String) {
        activity.authViewModel.setEmail(email)
    }
}
