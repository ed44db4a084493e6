/*
 * Builds the intents that open MainActivity, tagging each with the extra key that DeeplinkHandler
 * reads. That is a restaurant for showing it, or a restaurant ID for accepting or ignoring an
 * invitation. The location-sharing intent carries no extra, so the handler emits nothing for it.
 * createPendingIntent instead routes through the main navigation graph to the bag screen.
 */
package app.deeplink

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.navigation.NavDeepLinkBuilder
import com.telvinor.delivered4all.MainActivity
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.notification.Restaurant
import delivery.notification.NotificationIntents

class DeeplinkIntents(private val context: Context) : NotificationIntents {

    override fun createRestaurantIntent(restaurant: Restaurant): Intent {
        return Intent(context, MainActivity::class.java).apply {
            putExtra("KEY_SHOW_INVITATION", restaurant)
        }
    }

    override fun createLocationSharingIntent(): Intent {
        return Intent(context, MainActivity::class.java)
    }

    override fun createConnectIntent(restaurantId: String): Intent =
        Intent(context, MainActivity::class.java).apply {
            putExtra("KEY_ACCEPT_INVITATION", restaurantId)
        }

    override fun createIgnoreIntent(restaurantId: String): Intent =
        Intent(context, MainActivity::class.java).apply {
            putExtra("KEY_IGNORE_INVITATION", restaurantId)
        }


    /**
     * FLAG_UPDATE_CURRENT replaces the extras of any matching PendingIntent already issued with
     * this request code, so callers need distinct codes to keep them apart.
     */
    override fun createPendingIntent(requestCode: Int): PendingIntent {
        // Launches the last intent of the deep link's task stack with the given request code
        return PendingIntent.getActivity(
            context,
            requestCode,
            NavDeepLinkBuilder(context)
                .setGraph(R.navigation.nav_graph_main)
                .setDestination(R.id.bagFragment)
                .setComponentName(MainActivity::class.java)
                .createTaskStackBuilder()
                .intents
                .last(),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                // FLAG_IMMUTABLE only exists from API 23 on, so older versions get just the update
                // flag.
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
    }

}
