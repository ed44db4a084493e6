package app.scanqr

import app.commons.UiMessage as NotificationType
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable reference to showNotification, bound to receiver, which must be a ScanQrFragment.
 */
class ShowNotificationRef(receiver: Any?) :
  FunctionReferenceImpl(
    1,
    receiver,
    ScanQrFragment::class.java,
    "showNotification",
    "showNotification(Lcom/telvinor/delivered4all/commons/NotificationType;)V",
    0
  ),
  (NotificationType) -> Unit {

  override fun invoke(p0: NotificationType) {
    (receiver as ScanQrFragment).showNotification(p0)
  }
}
