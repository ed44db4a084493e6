package delivery.notification

import aa.w_2
import androidx.lifecycle.LiveData

/**
 * Entry point for push messages; in-app reactions are published through events.
 */
interface NotificationSource {

    val events: LiveData<NotificationEvent>

    fun onPushMessage(message: w_2)

}
