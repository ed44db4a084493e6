/*
 * Creates the app's four notification channels when constructed, and holds the context, intents,
 * repository and tracker that push handling reads from it. Every PendingIntent built in this code
 * takes its request code and flags from here, and the location-sharing notification is built here
 * too. The channel ids registered here are the ones each builder later names, so an instance has
 * to exist before any of those notifications is posted.
 */
package delivery.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import app.delivery.OrderRepository
import com.telvinor.delivered4all.R
import java.util.concurrent.atomic.AtomicInteger
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationCompat.Builder
import androidx.core.app.NotificationManagerCompat

class NotificationHelper(
	val context: Context,
	val intents: NotificationIntents,
	val orderRepository: OrderRepository,
	val tracker: NotificationTracker,
) {

	/**
	 * Request-code source shared with the push handler. incrementAndGet is atomic, so concurrent
	 * callers get distinct codes, and the first code handed out is 1.
	 */
	val requestCounter = AtomicInteger()

	init {
		// Channels exist only from Android 8.0. Earlier versions post without them, and this block
		// is skipped.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			context.run {
				val locationSharingChannel = NotificationChannel(
					"LOCATION_SHARING",
					getText(R.string.notification_channel_location_sharing_label),
					NotificationManager.IMPORTANCE_DEFAULT
				)
				val restaurantInvitationsChannel = NotificationChannel(
					"RESTAURANT_INVITATION", getText(R.string.notification_channel_restaurant_invitations_label),
					NotificationManager.IMPORTANCE_HIGH
				)
				val orderAssignUnassignChannel = NotificationChannel(
					"ORDER_ASSIGN_UNASSIGN", getText(R.string.notification_channel_assign_unassign_label),
					NotificationManager.IMPORTANCE_HIGH
				)

				val orderDeliveryChannel = NotificationChannel(
					"ORDER_DELIVERY", getText(R.string.notification_channel_order_delivery_label),
					NotificationManager.IMPORTANCE_HIGH
				)

				// Register the channel with the system
				val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
				notificationManager.createNotificationChannels(
					listOf(
						locationSharingChannel, restaurantInvitationsChannel,
						orderAssignUnassignChannel, orderDeliveryChannel
					)
				)
			}
		}
	}

	fun cancelNotification(id: Int) {
		NotificationManagerCompat.from(context).cancel(id)
	}

	/**
	 * FLAG_UPDATE_CURRENT swaps in the extras of the new intent when a matching PendingIntent
	 * already exists. FLAG_IMMUTABLE, added from API 23, stops receivers from changing the intent.
	 */
	val pendingIntentFlags
		get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		} else PendingIntent.FLAG_UPDATE_CURRENT

	fun buildLocationSharingNotification(): Notification {
		val locationSharingActionIntent = intents.createLocationSharingIntent()
		val pendingIntent = PendingIntent.getActivity(
			context, requestCounter.incrementAndGet(),
			locationSharingActionIntent, pendingIntentFlags
		)
		val builder: Builder = Builder(context, "LOCATION_SHARING")
			.setTicker(context.getText(R.string.notification_location_sharing_title))
			.setContentTitle(context.getText(R.string.notification_location_sharing_title))
			.setContentText(context.getText(R.string.notification_location_sharing_desc))
			.apply {
				setSmallIcon(R.drawable.ic_courier_notification_icon)
				setContentIntent(pendingIntent)
				setCategory(Notification.CATEGORY_SERVICE)
				// DEFAULT_ALL includes the lights, so the builder also sets FLAG_SHOW_LIGHTS.
				setDefaults(Notification.DEFAULT_ALL)
				setStyle(BigTextStyle())
			}
		return builder.build()
	}

}
