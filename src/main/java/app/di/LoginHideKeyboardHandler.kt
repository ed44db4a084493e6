package app.di

import android.content.Intent
import com.telvinor.delivered4all.LoginActivity
import com.telvinor.delivered4all.MainActivity

/**
 * With a stored session the login screen is skipped: MainActivity opens and this activity ends. Not for the
 * launches that handleLaunchIntent keeps from init(): a link (its data is cleared once handled), a guest on the
 * way to the login form, a deleted account.
 */
internal class LoginHideKeyboardHandler(private val activity: LoginActivity) : (Boolean) -> Unit {
    override fun invoke(isLoggedIn: Boolean) {
        val intent = activity.intent
        val keepsLogin = intent.action == Intent.ACTION_VIEW ||
            intent.getBooleanExtra("KEY_EXTRA_GUEST_TO_LOGIN", false) ||
            intent.getBooleanExtra("KEY_EXTRA_DELETE_ACCOUNT", false)
        if (isLoggedIn && !keepsLogin) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }
}
