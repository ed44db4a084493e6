package app.di

import androidx.navigation.ActionOnlyNavDirections
import com.telvinor.delivered4all.LoginActivity
import com.telvinor.delivered4all.R

/**
 * An available email moves registration on to the password step.
 */
internal class SignupSuccessHandler(private val activity: LoginActivity) : (Boolean) -> Unit {
    override fun invoke(available: Boolean) {
        if (available) {
            activity.navigate(ActionOnlyNavDirections(R.id.action_emailSetupFragment_to_passwordSetupFragment))
        }
    }
}
