/*
 * Sends one analytics event when a courier confirms a delivery from the notification's button.
 */
package tracking

import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter

/**
 * Reports the "delivered" answer given from an order-delivery notification.
 */
class DeliveryTracker(private val analyticsManager: AnalyticsTracker) {

    fun trackMarkDeliveredClicked(orderHash: String) {
        // The event carries the notification component type, the order hash and the yes-button
        // text as its parameters.
        analyticsManager.trackEvent(
            AnalyticsEvent.NotificationSelectEvent,
            TrackingParameter.ComponentType.ComponentTypeNotification(),
            TrackingParameter.OrderHash(orderHash),
            TrackingParameter.NotificationButtonText.NotificationButtonTextYes()
        )
    }
}
