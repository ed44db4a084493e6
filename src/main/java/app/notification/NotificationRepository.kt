/*
 * Starts push subscribe and unsubscribe calls in the background and only logs the outcome; callers
 * never receive the Result. Unsubscribing first fetches the current FCM token from Firebase, then
 * calls the client in a coroutine, and then runs the listener. Subscribing uses a token the caller
 * supplies, together with a fixed topic list. Each call creates a new CoroutineScope on the
 * provided context, so the launched work is not tied to any lifecycle and is not cancelled with
 * it.
 */
package app.notification

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.commons.CoroutineContextProvider
import app.courier2.Result

private const val TAG = "NotificationRepository"

class NotificationRepository(
    private val client: NotificationClient,
    private val coroutineContextProvider: CoroutineContextProvider
) {

    fun unsubscribeFromPushNotifications(onUnsubscribeCompletedListener: () -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.e(
                    TAG,
                    "Fetching FCM registration token failed",
                    task.exception
                )
                return@addOnCompleteListener
            }

            val fcmToken = task.result
            Log.d(TAG, "Fetched FCM registration token")

            // The network call runs in a coroutine because the Firebase completion callback is not
            // a suspend context.
            CoroutineScope(coroutineContextProvider.context).launch {
                val result = client.unsubscribeFromPushNotifications(fcmToken)
                when (result) {
                    is Result.Success ->
                        Log.d(TAG, "Successfully unsubscribed from notifications")
                    is Result.Failure ->
                        Log.e(TAG, "Could not unsubscribe from notifications ${result.error}")
                }
                // Runs after either outcome, so it signals that the attempt finished, not that it
                // succeeded.
                onUnsubscribeCompletedListener()
            }
        }
    }

    fun subscribeToPushNotifications(token: String) {
        CoroutineScope(coroutineContextProvider.context).launch {
            // The topic list is fixed here; subscribing to another notification type means adding
            // it to this list.
            val result = client.subscribeToPushNotifications(
                token,
                listOf(
                    "scoober.own_delivery.courier_invitation",
                    "scoober.own_delivery.order_assigned",
                    "scoober.own_delivery.order_unassigned",
                    "scoober.own_delivery.pool_delivery_started",
                    "scoober.own_delivery.is_order_delivered",
                    "scoober.own_delivery.last_job_marked_as_delivered",
                    "scoober.own_delivery.complete_pool_reminder",
                    "scoober.own_delivery.job_marked_as_delivered"
                )
            )
            when (result) {
                is Result.Success ->
                    Log.d(TAG, "Successfully subscribed to the notifications")
                is Result.Failure ->
                    Log.e(TAG, "Could not subscribe to the notifications ${result.error}")
            }
        }
    }
}
