/*
 * Forwards each received string to the auth view model as the last name.
 */
package app.di

import com.telvinor.delivered4all.LoginActivity

internal class AuthPasswordHandler(private val activity: LoginActivity) :
    (String) -> Unit {
    override fun invoke(lastName: String) {
        activity.authViewModel.setLastName(lastName)
    }
}
