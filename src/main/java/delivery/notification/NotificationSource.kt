package delivery.notification

import com.google.firebase.messaging.RemoteMessage as w_2
import androidx.lifecycle.LiveData

/**
 * Entry point for push messages; in-app reactions are published through events.
 */
interface NotificationSource {

    val events: LiveData<NotificationEvent>

    fun onPushMessage(message: w_2)

}
