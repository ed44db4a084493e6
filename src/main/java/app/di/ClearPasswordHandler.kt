/*
 * Navigation runs only on a true value; a false request leaves the login screen as it is, so
 * repeated false emissions do nothing.
 */
package app.di

import androidx.navigation.ActionOnlyNavDirections
import com.telvinor.delivered4all.LoginActivity
import com.telvinor.delivered4all.R

/**
 * Starts registration at its email step.
 */
internal class ClearPasswordHandler(private val activity: LoginActivity) : (Boolean) -> Unit {
    override fun invoke(requested: Boolean) {
        if (requested) {
            activity.navigate(ActionOnlyNavDirections(R.id.action_loginFragment_to_emailSetupFragment))
        }
    }
}
