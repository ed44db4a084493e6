/*
 * Callback that turns an event carrying login credentials into navigation to the login fragment on
 * the given activity, passing the email and password along.
 */
package app.di

import app.auth.UserCredentials
import app.commons.Event
import com.telvinor.delivered4all.LoginActivity
import com.telvinor.delivered4all.auth.ui.LoginFragment

internal class LoginResultHandler(
    val activity: LoginActivity
): (Any?) -> Unit {

    public override fun invoke(value : Any?) : Unit {

        // The value is cast without a check to an Event of UserCredentials, and a null value does
        // nothing.
        @Suppress("UNCHECKED_CAST")
        val event = value as Event<UserCredentials>?
        if(event != null) {

            val credentials = event.getContentIfNotHandled()
            // Navigation happens only when the event hands back non-null credentials.
            // LoginFragment's class is passed alongside the direction.
            if(credentials != null) {

                val email = credentials.email
                val password = credentials.password
                activity.navigateIfNotCurrent(ActionGlobalLoginFragment(
                    email, password), LoginFragment::class.java)
            }
        }
    }
}
