/*
 * Adapter that forwards each UiMessage, imported here as NotificationType, to the fragment's
 * showNotification.
 */
package orderdetail

import app.commons.UiMessage as NotificationType
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment

class NotificationReference(private val receiver: CybeToDetailFragment): (NotificationType) -> Unit {
    override fun invoke(notificationType: NotificationType) {
        receiver.showNotification(notificationType)
    }
}
