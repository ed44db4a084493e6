/*
 * Navigates from name setup to account code verification with the email and an empty second
 * argument. A null email does nothing.
 */
package app.di

import app.auth.namesetup.NameSetupToVerifyAccountCodeAction
import com.telvinor.delivered4all.LoginActivity

internal class ProfileSetupHandler(private val activity: LoginActivity) :
    (String?) -> Unit {
    override fun invoke(email: String?) {
        email?.let {
            activity.navigate(
                directions = NameSetupToVerifyAccountCodeAction(email, "")
            )
        }
    }
}
