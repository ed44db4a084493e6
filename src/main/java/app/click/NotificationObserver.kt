/*
 * Callback that passes each UiMessage it receives to the fragment's showNotification.
 */
package app.click

import app.commons.UiMessage
import com.telvinor.delivered4all.auth.ui.forgotpassword.ForgotPasswordFragment

class NotificationObserver(private val fragment: ForgotPasswordFragment) : (UiMessage) -> Unit {
    override fun invoke(message: UiMessage) {
        fragment.showNotification(message)
    }
}
