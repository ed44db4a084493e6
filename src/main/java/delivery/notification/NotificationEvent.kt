/*
 * Events a push message hands to the UI: a restaurant invitation, or a pool-completion prompt
 * carrying its payload.
 */
package delivery.notification

import com.telvinor.delivered4all.notification.Restaurant
import id.CompletePoolPayload

sealed class NotificationEvent {
	class RestaurantInvitationEvent(val restaurant: Restaurant) : NotificationEvent()
	class CompletePoolEvent(val payload: CompletePoolPayload) : NotificationEvent()
}
