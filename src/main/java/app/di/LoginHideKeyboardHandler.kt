package app.di

import android.content.Intent
import com.telvinor.delivered4all.LoginActivity
import com.telvinor.delivered4all.MainActivity

/**
 * With a stored session the login screen is skipped: MainActivity opens and this activity ends.
 */
internal class LoginHideKeyboardHandler(private val activity: LoginActivity) : (Boolean) -> Unit {
    override fun invoke(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }
}
