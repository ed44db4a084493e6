/*
 * Passes each sign-up result resource unchanged to the login activity's name setup view model
 * through updateSignUpState.
 */
package app.di

import com.telvinor.delivered4all.LoginActivity
import app.commons.Resource
import app.auth.RegisterSuccessInfo

internal class NameSetupHandler(private val activity: LoginActivity) :
    (Resource<RegisterSuccessInfo, Int>) -> Unit {
    override fun invoke(value: Resource<RegisterSuccessInfo, Int>) =
        activity.nameSetupViewModel.updateSignUpState(value)
}
