package app.di

import app.auth.VerificationInfo
import com.telvinor.delivered4all.LoginActivity

/**
 * A verification link opens code verification with the link's code, which is confirmed at once.
 */
internal class AuthStateHandler(private val activity: LoginActivity) : (VerificationInfo) -> Unit {
    override fun invoke(info: VerificationInfo) {
        activity.navigate(app.listeners.VerifyAccountCodeAction(info.email, info.code))
    }
}
