/*
 * Wraps the push-subscription calls so that any thrown exception, including Retrofit's HTTP
 * errors, comes back as Result.Failure instead of propagating to the caller.
 */
package app.notification

import id.SubscriptionRequest
import app.courier2.Result

class NotificationClient(private val notificationApi: NotificationApi) {

    suspend fun subscribeToPushNotifications(token: String, topics: List<String>): Result<Unit, Throwable> =
        try {
            // The device and app types are fixed here, so only the token and topics vary between
            // calls.
            notificationApi.createSubscription(SubscriptionRequest(
                    deviceToken = token,
                    deviceType = "ANDROID",
                    appType = "TAKEAWAY_COURIER",
                    topics = topics
                )
            )
            Result.Success(Unit)
        } catch (t: Throwable) {
            Result.Failure(t)
        }

    suspend fun unsubscribeFromPushNotifications(token: String): Result<Unit, Throwable> =
        try {
            notificationApi.deleteSubscription(token)
            // The delete call returns nothing, so success is reported as Unit.
            Result.Success(Unit)
        } catch (t: Throwable) {
            Result.Failure(t)
        }
}
