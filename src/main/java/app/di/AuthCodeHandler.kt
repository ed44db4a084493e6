/*
 * Takes a nullable code: a null does nothing, otherwise the login activity navigates with
 * ForgotPasswordToResetAction built from that code.
 */
package app.di

import app.click.ForgotPasswordToResetAction
import com.telvinor.delivered4all.LoginActivity

internal class AuthCodeHandler(private val activity: LoginActivity) :
    (String?) -> Unit {
    override fun invoke(code: String?) {
        code?.let {
            activity.navigate(
                directions = ForgotPasswordToResetAction(code)
            )
        }
    }
}
