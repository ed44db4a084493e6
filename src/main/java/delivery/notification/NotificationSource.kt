/*
 * Takes push messages in and exposes the resulting UI events as LiveData.
 */
package delivery.notification

import com.google.firebase.messaging.RemoteMessage
import androidx.lifecycle.LiveData

interface NotificationSource {

    val events: LiveData<NotificationEvent>

    fun onPushMessage(message: RemoteMessage)

}
