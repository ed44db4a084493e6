/*
 * Opens an email app addressed to the given string through an ACTION_SENDTO intent with a mailto
 * URI, started from the login fragment.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.auth.ui.LoginFragment
import app.commons.UiMessage as NotificationType

class LaunchEmailAppReference(private val receiver: Any) : (String) -> Unit {

    override fun invoke(p1: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$p1")
        }

        // The receiver must be a LoginFragment, or this cast throws.
        val fragment = receiver as LoginFragment

        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            fragment.showNotification(NotificationType.Error(R.string.general_error))
        }
    }
}
