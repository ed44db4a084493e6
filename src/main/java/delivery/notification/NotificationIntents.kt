/*
 * Supplies the intents behind notification taps and buttons: opening a restaurant, connecting to
 * or ignoring one, location sharing, and a ready PendingIntent for a given id.
 */
package delivery.notification

import android.app.PendingIntent
import android.content.Intent
import com.telvinor.delivered4all.notification.Restaurant

interface NotificationIntents {

    fun createRestaurantIntent(restaurant: Restaurant): Intent


    fun createConnectIntent(restaurantId: String): Intent


    fun createIgnoreIntent(restaurantId: String): Intent


    fun createLocationSharingIntent(): Intent


    fun createPendingIntent(notificationId: Int): PendingIntent

}
