/*
 * Turns notification moments into analytics events sent through the wrapped tracker. The received,
 * dismissed and clicked methods share one parameter list from buildEvents. They differ only in the
 * event type and in an added button-text parameter.
 */
package delivery.notification

import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter

class NotificationTracker(private val analyticsManager: AnalyticsTracker) {

	/**
	 * Always starts with the notification component type and adds the order hash only when it is
	 * non-null. It adds a pool component name for the two pool types, and nothing more for any
	 * other type.
	 */
	private fun buildEvents(orderHash: String?, notificationType: String?): MutableList<TrackingParameter> {
		val params = mutableListOf<TrackingParameter>(TrackingParameter.ComponentType.ComponentTypeNotification())
		if (orderHash != null) {
			params += TrackingParameter.OrderHash(orderHash)
		}
		if (notificationType == "scoober.own_delivery.last_job_marked_as_delivered") {
			params += TrackingParameter.ComponentName2.ComponentNamePoolComplete()
		} else if (notificationType == "scoober.own_delivery.complete_pool_reminder") {
			params += TrackingParameter.ComponentName2.ComponentNamePoolCompleteReminder()
		}
		return params
	}

	fun trackNotificationReceived(orderHash: String?, notificationType: String) {
		val events = buildEvents(orderHash, notificationType)
		analyticsManager.trackEvent(AnalyticsEvent.NotificationEnterEvent, *events.toTypedArray())
	}

	fun trackNotificationDismissed(orderHash: String?, notificationType: String) {
		val events = buildEvents(orderHash, notificationType).apply {
			add(TrackingParameter.NotificationButtonText.NotificationButtonTextNo())
		}
		analyticsManager.trackEvent(AnalyticsEvent.NotificationSelectEvent, *events.toTypedArray())
	}

	/**
	 * For example, a click with a null hash on complete_pool_reminder sends
	 * NotificationSelectEvent with the component type, the reminder component name and the Yes
	 * button text.
	 */
	fun trackNotificationClicked(orderHash: String?, notificationType: String) {
		val events = buildEvents(orderHash, notificationType).apply {
			add(TrackingParameter.NotificationButtonText.NotificationButtonTextYes())
		}
		analyticsManager.trackEvent(AnalyticsEvent.NotificationSelectEvent, *events.toTypedArray())
	}

	/**
	 * The pool was completed from the notification's complete button.
	 */
	fun trackCompletePoolClicked() {
		analyticsManager.trackEvent(
			AnalyticsEvent.DeliveryCompleteEvent,
			TrackingParameter.ComponentType.ComponentTypeNotification(),
			TrackingParameter.ComponentName2.ComponentNamePoolComplete()
		)
	}

}
