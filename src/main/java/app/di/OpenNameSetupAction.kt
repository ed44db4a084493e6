/*
 * Callback that navigates the login activity along
 * action_passwordSetupFragment_to_nameSetupFragment, an action that carries no arguments.
 */
package app.di

import androidx.navigation.ActionOnlyNavDirections
import com.telvinor.delivered4all.LoginActivity
import com.telvinor.delivered4all.R

internal class OpenNameSetupAction(private val activity: LoginActivity) :
    () -> Unit {
    override fun invoke() =
        activity.navigate(ActionOnlyNavDirections(R.id.action_passwordSetupFragment_to_nameSetupFragment))
}
