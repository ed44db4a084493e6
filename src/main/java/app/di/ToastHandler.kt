package app.di

import app.listeners.VerifyAccountCodeAction
import com.telvinor.delivered4all.LoginActivity

/**
 * A login with an unverified account opens code verification for that email.
 */
internal class ToastHandler(private val activity: LoginActivity) : (String) -> Unit {
    override fun invoke(email: String) {
        activity.navigate(VerifyAccountCodeAction(email, ""))
    }
}
