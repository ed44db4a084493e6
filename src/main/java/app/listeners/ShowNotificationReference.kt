/*
 * Forwards each UI message to LoginFragment.showNotification; the receiver must be a
 * LoginFragment, or the cast throws.
 */
package app.listeners

import com.telvinor.delivered4all.auth.ui.LoginFragment
import app.commons.UiMessage as NotificationType

class ShowNotificationReference(private val receiver: Any) : (NotificationType) -> Unit {
    override fun invoke(p1: NotificationType) {
        (receiver as LoginFragment).showNotification(p1)
    }

}
