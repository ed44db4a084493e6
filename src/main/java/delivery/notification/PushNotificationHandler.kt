/*
 * Turns incoming push messages into UI events or system notifications, keyed on the message's type
 * field. Each known type is checked in its own if block and at most one matches, so an unknown or
 * missing type does nothing. Invitations and pool-completion prompts go to events while the app is
 * in the foreground and become notifications otherwise; every other handled type posts a
 * notification, and most paths also send the bag-screen refresh broadcast. Delivery and pool
 * prompts carry buttons whose service intents hold the posted notification id, so the service can
 * cancel it.
 */
package delivery.notification

import com.google.firebase.messaging.RemoteMessage
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import app.commons.BroadcastManager
import app.commons.SingleLiveEvent
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.commons.ApplicationObserver
import com.telvinor.delivered4all.notification.NotificationOrderDeliveryService
import com.telvinor.delivered4all.notification.Restaurant
import id.CompletePoolPayload
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.Builder
import androidx.core.app.NotificationManagerCompat

class PushNotificationHandler(
	private val helper: NotificationHelper,
	private val applicationObserver: ApplicationObserver,
	private val broadcastManager: BroadcastManager
) : NotificationSource {

	/**
	 * Observed by the UI. Only the invitation and pool-completion branches emit to it.
	 */
	override val events = SingleLiveEvent<NotificationEvent>()

	override fun onPushMessage(message: RemoteMessage) {
		// A missing type yields null, which matches none of the branches below.
		val notificationType = message.data["type"] as String?
		if (notificationType == "scoober.own_delivery.courier_invitation") {
			val restaurantId = message.data["restaurantId"] as String?
			val restaurantName = message.data["restaurantName"] as String? ?: ""
			// Without a restaurant id the invitation is dropped, both as an event and as a
			// notification.
			if (restaurantId != null) {
				// In the foreground the invitation only goes to event observers, and no system
				// notification is posted.
				if (applicationObserver.isForeground) {
					val restaurant = Restaurant(restaurantId, restaurantName)
					events.emit(NotificationEvent.RestaurantInvitationEvent(restaurant))
				} else {
					val title = message.data["title"] as String?
					val body = message.data["body"] as String?
					val restaurantId = message.data["restaurantId"] as String
					val restaurantName = message.data["restaurantName"] as String? ?: ""
					val restaurantIntent = helper.intents.createRestaurantIntent(Restaurant(restaurantId, restaurantName))
					// Each of the three PendingIntents takes a fresh request code from the shared
					// counter, so they stay separate PendingIntents and FLAG_UPDATE_CURRENT cannot
					// make one overwrite another's intent.
					val restaurantPendingIntent = PendingIntent.getActivity(
						helper.context,
						helper.requestCounter.incrementAndGet(), restaurantIntent, helper.pendingIntentFlags
					)
					val connectIntent = helper.intents.createConnectIntent(restaurantId)
					val connectPendingIntent = PendingIntent.getActivity(
						helper.context, helper.requestCounter.incrementAndGet(),
						connectIntent, helper.pendingIntentFlags
					)
					val ignoreIntent = helper.intents.createIgnoreIntent(restaurantId)
					val ignorePendingIntent = PendingIntent.getActivity(
						helper.context, helper.requestCounter.incrementAndGet(),
						ignoreIntent, helper.pendingIntentFlags
					)
					// The channel id must match one registered by NotificationHelper, or Android
					// 8.0 and later will not show the notification.
					val builder: Builder = Builder(helper.context, "RESTAURANT_INVITATION")
						.apply {
							setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
							setSmallIcon(R.drawable.ic_courier_notification_icon)
							setContentTitle(title)
							setContentText(body)
							setContentIntent(restaurantPendingIntent)
							addAction(
								android.R.drawable.ic_menu_close_clear_cancel,
								helper.context.getText(R.string.connect_restaurant_button_connect_label),
								connectPendingIntent
							)
							addAction(
								android.R.drawable.ic_menu_close_clear_cancel,
								helper.context.getText(R.string.connect_restaurant_button_ignore_label),
								ignorePendingIntent
							)
						}
					val notification = builder.build()
					// The id is the current epoch milliseconds truncated to an Int. Posts made a
					// millisecond or more apart normally get different ids, so they stack instead
					// of replacing each other.
					NotificationManagerCompat.from(helper.context).notify(System.currentTimeMillis().toInt(), notification)
				}
			}
		}

		// Assignment changes first tell the bag screen to refresh. They then post a plain
		// notification whose tap fires the intent from createPendingIntent.
		if (notificationType == "scoober.own_delivery.order_assigned" || notificationType == "scoober.own_delivery.order_unassigned") {
			broadcastManager.sendBroadcast("KEY_UPDATE_BAG_SCREEN")
			val title = message.data["title"] as String?
			val body = message.data["body"] as String?
			val orderHash = message.data["orderHash"] as String?
			val orderReference = message.data["orderReference"] as String?

			val assignedIntent = helper.intents.createPendingIntent(helper.requestCounter.incrementAndGet())
			val builder: Builder = Builder(helper.context, "ORDER_ASSIGN_UNASSIGN")
				.apply {
					setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
					setSmallIcon(R.drawable.ic_courier_notification_icon)
					setContentTitle(title)
					setContentText(body)
					setContentIntent(assignedIntent)
                    // Priority only matters before Android 8.0; from then on the channel's
                    // IMPORTANCE_HIGH decides how intrusive the notification is.
                    setPriority(Notification.PRIORITY_MAX)
				}
			val notification = builder.build()
			NotificationManagerCompat.from(helper.context).notify(System.currentTimeMillis().toInt(), notification)
		}
		if (notificationType == "scoober.own_delivery.pool_delivery_started") {
			broadcastManager.sendBroadcast("KEY_UPDATE_BAG_SCREEN")
			val title = message.data["title"] as String?
			val body = message.data["body"] as String?

			val assignedIntent = helper.intents.createPendingIntent(helper.requestCounter.incrementAndGet())
			// Records when the delivery-start push arrived, with a numeric zone offset such as
			// +0200. The fixed locale keeps the digits and pattern independent of the device
			// language.
			helper.orderRepository.deliveryStartedPushTime =
				SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.GERMAN).format(Date())
			val builder: Builder = Builder(helper.context, "ORDER_DELIVERY")
				.apply {
					setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
					setSmallIcon(R.drawable.ic_courier_notification_icon)
					setContentTitle(title)
					setContentText(body)
					setContentIntent(assignedIntent)
					setPriority(Notification.PRIORITY_MAX)
				}
			val notification = builder.build()
			NotificationManagerCompat.from(helper.context).notify(System.currentTimeMillis().toInt(), notification)
		}
		// Asks whether the order was delivered, with two buttons that each start
		// NotificationOrderDeliveryService with action ORDER_DELIVERED.
		if (notificationType == "scoober.own_delivery.is_order_delivered") {
			broadcastManager.sendBroadcast("KEY_UPDATE_BAG_SCREEN")
			val title = message.data["title"] as String?
			val body = message.data["body"] as String?
			val orderHash = message.data["orderHash"] as String?
			val orderReference = message.data["orderReference"] as String?
			val type = message.data["type"] as String

			val markedIntent = helper.intents.createPendingIntent(4000)
			// One id is used both to post the notification and as the NOTIFICATION_ID extra of
			// both buttons, so the service has the id it needs to cancel exactly this
			// notification.
			val randomInt = System.currentTimeMillis().toInt()

			val deliveredIntent = Intent(helper.context, NotificationOrderDeliveryService::class.java)
			deliveredIntent.action = "ORDER_DELIVERED"
			deliveredIntent.putExtra("IS_ORDER_DELIVERED", true)
			deliveredIntent.putExtra("ORDER_HASH", orderHash)
			deliveredIntent.putExtra("NOTIFICATION_ID", randomInt)
			// The two intents differ only in the IS_ORDER_DELIVERED extra, which Intent equality
			// ignores. The separate request codes keep them from collapsing into one
			// PendingIntent, whose extras FLAG_UPDATE_CURRENT would overwrite, leaving both
			// buttons sending false.
			val deliveredClickIntent = PendingIntent.getService(
				helper.context, helper.requestCounter.incrementAndGet(), deliveredIntent, helper.pendingIntentFlags
			)

			val notDeliveredIntent = Intent(helper.context, NotificationOrderDeliveryService::class.java)
			notDeliveredIntent.action = "ORDER_DELIVERED"
			notDeliveredIntent.putExtra("IS_ORDER_DELIVERED", false)
			notDeliveredIntent.putExtra("ORDER_HASH", orderHash)
			notDeliveredIntent.putExtra("NOTIFICATION_ID", randomInt)
			val notDeliveredClickIntent = PendingIntent.getService(
				helper.context, helper.requestCounter.incrementAndGet(), notDeliveredIntent, helper.pendingIntentFlags
			)

			val builder: Builder = Builder(helper.context, "ORDER_DELIVERY")
				.apply {
					setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
					setSmallIcon(R.drawable.ic_courier_notification_icon)
					setContentTitle(title)
					setContentText(body)
					setContentIntent(markedIntent)
					setPriority(Notification.PRIORITY_MAX)
					addAction(
						R.drawable.ic_courier_notification_icon,
						helper.context.getText(R.string.complete_delivery_prompt_action1), deliveredClickIntent
					)
					addAction(
						R.drawable.ic_courier_notification_icon,
						helper.context.getText(R.string.complete_delivery_prompt_action2), notDeliveredClickIntent
					)
					// Auto-cancel removes the notification only when its body is tapped. Taps on
					// the action buttons leave it showing, which is why the id travels in the
					// extras.
					setAutoCancel(true)
				}
			val notification = builder.build()
			NotificationManagerCompat.from(helper.context).notify(randomInt, notification)
		}
		// The type travels in the payload and as KEY_EXTRA_POOL_COMPLETE_TYPE, so later steps can
		// tell a last-delivery prompt from a reminder. NotificationTracker, for one, names a
		// different component for each.
		if (notificationType == "scoober.own_delivery.last_job_marked_as_delivered" || notificationType == "scoober.own_delivery.complete_pool_reminder") {
			val title = message.data["title"] as String?
			val body = message.data["body"] as String?
			val orderHash = message.data["orderHash"] as String?
			val type = message.data["type"] as String
			val payload = CompletePoolPayload(title, body, orderHash, type = type)
			// In the foreground the prompt goes to event observers along with a bag refresh. In
			// the background neither is sent, and a notification with complete and not-complete
			// buttons is posted instead.
			if (applicationObserver.isForeground) {
				broadcastManager.sendBroadcast("KEY_UPDATE_BAG_SCREEN")
				events.emit(NotificationEvent.CompletePoolEvent(payload))
			} else {
				val markedIntent = helper.intents.createPendingIntent(4100)
				val randomInt = System.currentTimeMillis().toInt()

				val completeIntent = Intent(helper.context, NotificationOrderDeliveryService::class.java)
				// This follows the same pattern as the delivered prompt: the two intents differ
				// only in IS_POOL_COMPLETED, so each needs its own request code, and both carry
				// the id of the notification they belong to.
				completeIntent.action = "COMPLETE_POOL"
				completeIntent.putExtra("KEY_EXTRA_POOL_COMPLETE_TYPE", type)
				completeIntent.putExtra("IS_POOL_COMPLETED", true)
				completeIntent.putExtra("ORDER_HASH", payload.orderHash)
				completeIntent.putExtra("NOTIFICATION_ID", randomInt)
				val deliveredClickIntent = PendingIntent.getService(
					helper.context, helper.requestCounter.incrementAndGet(), completeIntent, helper.pendingIntentFlags
				)

				val notCompleteIntent = Intent(helper.context, NotificationOrderDeliveryService::class.java)
				notCompleteIntent.action = "COMPLETE_POOL"
				notCompleteIntent.putExtra("KEY_EXTRA_POOL_COMPLETE_TYPE", type)
				notCompleteIntent.putExtra("IS_POOL_COMPLETED", false)
				notCompleteIntent.putExtra("ORDER_HASH", payload.orderHash)
				notCompleteIntent.putExtra("NOTIFICATION_ID", randomInt)
				val notDeliveredClickIntent = PendingIntent.getService(
					helper.context, helper.requestCounter.incrementAndGet(), notCompleteIntent, helper.pendingIntentFlags
				)

				val builder: Builder = Builder(helper.context, "ORDER_DELIVERY")
					.apply {
						setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
						setSmallIcon(R.drawable.ic_courier_notification_icon)
						setContentTitle(title)
						setContentText(body)
						setContentIntent(markedIntent)
                        setPriority(Notification.PRIORITY_MAX)
						addAction(
							R.drawable.ic_courier_notification_icon,
							helper.context.getText(R.string.complete_pool_dialog_positive_button), deliveredClickIntent
						)
						addAction(
							R.drawable.ic_courier_notification_icon,
							helper.context.getText(R.string.complete_pool_dialog_negative_button), notDeliveredClickIntent
						)
						setAutoCancel(true)
					}
				val notification = builder.build()
				// Received-tracking happens only on this background path, just before posting.
				helper.tracker.trackNotificationReceived(payload.orderHash, type)
				NotificationManagerCompat.from(helper.context).notify(randomInt, notification)
			}
		}
		// A completed single job refreshes the bag screen and posts an informational notification
		// with no buttons.
		if (notificationType == "scoober.own_delivery.job_marked_as_delivered") {
			broadcastManager.sendBroadcast("KEY_UPDATE_BAG_SCREEN")
			val title = message.data["title"] as String?
			val body = message.data["body"] as String?
			val type = message.data["type"] as String

			val assignedIntent = helper.intents.createPendingIntent(helper.requestCounter.incrementAndGet())
			val builder: Builder = Builder(helper.context, "ORDER_DELIVERY")
				.apply {
					setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
					setSmallIcon(R.drawable.ic_courier_notification_icon)
					setContentTitle(title)
					setContentText(body)
					setContentIntent(assignedIntent)
                    setPriority(Notification.PRIORITY_MAX)
				}
			val notification = builder.build()
			NotificationManagerCompat.from(helper.context).notify(System.currentTimeMillis().toInt(), notification)
		}
	}

}
