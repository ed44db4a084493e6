/*
 * Forwards each received string to the auth view model as the first name.
 */
package app.di

import com.telvinor.delivered4all.LoginActivity

internal class AuthEmailHandler(private val activity: LoginActivity) :
    (String) -> Unit {
    override fun invoke(firstName: String) {
        activity.authViewModel.setFirstName(firstName)
    }
}
