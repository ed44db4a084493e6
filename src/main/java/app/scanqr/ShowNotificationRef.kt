/*
 * Forwards each notification to ScanQrFragment.showNotification. The receiver must be a
 * ScanQrFragment, or the cast throws.
 */
package app.scanqr

import app.commons.UiMessage as NotificationType

class ShowNotificationRef(private val receiver: Any?) :
  (NotificationType) -> Unit {

  override fun invoke(p0: NotificationType) {
    (receiver as ScanQrFragment).showNotification(p0)
  }
}
