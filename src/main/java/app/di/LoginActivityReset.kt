/*
 * Callback that clears the login activity's setup view models when invoked.
 */
package app.di

import com.telvinor.delivered4all.LoginActivity

internal class LoginActivityReset(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        activity.clearSetupViewModels()
    }
}
