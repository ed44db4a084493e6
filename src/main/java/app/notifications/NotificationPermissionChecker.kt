package app.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Tells whether the app may post notifications.
 */
class NotificationPermissionChecker(private val context: Context) {
    fun isGranted(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
