package app.di

import com.telvinor.delivered4all.LoginActivity
import app.commons.Resource

internal class NameSetupHandler(private val activity: LoginActivity) :
    (Resource) -> Unit {
    /**
     * Forwards each Resource unchanged to nameSetupViewModel.updateSignUpState.
     */
    override fun invoke(value: Resource) =
        activity.nameSetupViewModel.updateSignUpState(value)
}
