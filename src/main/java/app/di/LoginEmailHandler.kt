/*
 * Navigates through navigateIfNotCurrent with the received email and an empty password, passing
 * LoginFragment as the class to check.
 */
package app.di

import com.telvinor.delivered4all.LoginActivity
import com.telvinor.delivered4all.auth.ui.LoginFragment

internal class LoginEmailHandler(private val activity: LoginActivity) :
    (String) -> Unit {
    override fun invoke(email: String) =
        activity.navigateIfNotCurrent(
            ActionGlobalLoginFragment(email, ""),
            LoginFragment::class.java
        )
}
