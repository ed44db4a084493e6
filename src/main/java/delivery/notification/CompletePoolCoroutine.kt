/*
 * Asks the order repository to complete the pool; only on success does it also broadcast
 * KEY_UPDATE_BAG_SCREEN so the bag screen refreshes.
 */
package delivery.notification

import app.courier2.Result
import com.telvinor.delivered4all.notification.NotificationOrderDeliveryService

// Completes the pool and dismisses the notification whatever the outcome.
suspend fun NotificationOrderDeliveryService.completePoolCoroutine(notificationId: Int) {
	when (orderRepository.completePool()) {
		is Result.Success -> {
			notificationManager.cancelNotification(notificationId)
			broadcastManager.sendBroadcast("KEY_UPDATE_BAG_SCREEN")
		}
		is Result.Failure -> {
			notificationManager.cancelNotification(notificationId)
		}
	}
}
