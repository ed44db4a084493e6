/*
 * Holds the receiver as Any. Each invocation casts it to LoginActivity and shows the message, so
 * the receiver must be a LoginActivity.
 */
package app.di

import com.telvinor.delivered4all.LoginActivity
import app.commons.UiMessage as NotificationType

internal class NotificationFunctionRef(private val receiver: Any) :
    (NotificationType) -> Unit {
    // the returned snackbar is dropped
    override fun invoke(message: NotificationType) {
        (receiver as LoginActivity).showNotification(message)
    }
}
