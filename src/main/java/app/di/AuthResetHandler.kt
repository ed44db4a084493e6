/*
 * No-argument callback that starts registration on the login activity's auth view model.
 */
package app.di

import com.telvinor.delivered4all.LoginActivity

internal class AuthResetHandler(private val activity: LoginActivity) : () -> Unit {
    override fun invoke() {
        activity.authViewModel.register()
    }
}
