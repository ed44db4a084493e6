package app.commons

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Sends in-app broadcasts, such as "KEY_UPDATE_BAG_SCREEN", to the receivers that the bag and
 * order screens register with LocalBroadcastManager.
 */
class BroadcastManager(private val context: Context) {

    fun sendBroadcast(action: String) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(action))
    }
}
