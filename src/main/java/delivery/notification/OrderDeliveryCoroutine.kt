package delivery.notification

import app.courier2.Result
import com.telvinor.delivered4all.notification.NotificationOrderDeliveryService

// Marks the order as delivered and dismisses the notification whatever the outcome.
suspend fun NotificationOrderDeliveryService.orderDeliveryCoroutine(orderHash: String, notificationId: Int) {
	// On success the bag screen is also told to refresh. On failure the notification is cancelled
	// without any broadcast.
	when (orderRepository.completeDelivery(orderHash)) {
		is Result.Success -> {
			notificationManager.cancelNotification(notificationId)
			broadcastManager.sendBroadcast("KEY_UPDATE_BAG_SCREEN")
		}
		is Result.Failure -> {
			notificationManager.cancelNotification(notificationId)
		}
	}
}
