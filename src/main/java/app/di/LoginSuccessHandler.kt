/*
 * On true, opens MainActivity in a new task with a logged-in extra and finishes the login
 * activity. False does nothing.
 */
package app.di

import android.content.Intent
import com.telvinor.delivered4all.LoginActivity
import com.telvinor.delivered4all.MainActivity

internal class LoginSuccessHandler(private val activity: LoginActivity) :
    (Boolean) -> Unit {
    override fun invoke(isUserLoggedIn: Boolean) {
        if (isUserLoggedIn) {
            val intent = Intent(activity, MainActivity::class.java)
            // NEW_TASK with CLEAR_TASK clears the existing task, so MainActivity becomes its root
            // and Back cannot return to the login screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("KEY_EXTRA_USER_LOGGED_IN", true)
            activity.startActivity(intent)
            activity.finish()
            // The guest and delete-account extras are removed from the login intent after finish()
            // has been called.
            activity.intent.removeExtra("KEY_EXTRA_GUEST_TO_LOGIN")
            activity.intent.removeExtra("KEY_EXTRA_DELETE_ACCOUNT")
        }
    }
}
