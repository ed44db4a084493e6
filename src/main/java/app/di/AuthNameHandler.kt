/*
 * Forwards each received string to the auth view model's setPassword and returns whatever that
 * call returns.
 */
package app.di

import com.telvinor.delivered4all.LoginActivity

internal class AuthNameHandler(private val activity: LoginActivity) :
    (String) -> Unit {
    override fun invoke(password: String) =
        activity.authViewModel.setPassword(
            password = password
        )
}
