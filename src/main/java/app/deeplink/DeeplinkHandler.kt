/*
 * Turns launch-intent extras into one-shot LiveData events for the invitation and restaurant
 * flows. handleIntent checks three keys in a fixed order: accept, then ignore, then show. It acts
 * only on the first key present, so an intent carrying several of them yields a single event.
 * Accept and ignore both feed invitationData and differ only in the boolean. Show feeds
 * restaurantData with the parcelable Restaurant.
 */
package app.deeplink

import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import app.commons.SingleLiveEvent
import com.telvinor.delivered4all.notification.Restaurant
import com.telvinor.delivered4all.profile.RestaurantInvitationData
import deeplink.DeeplinkProvider

class DeeplinkHandler : DeeplinkProvider() {
    private val invitationData = SingleLiveEvent<RestaurantInvitationData>()
    override fun getInvitationData(): LiveData<RestaurantInvitationData> = invitationData


    private val restaurantData = SingleLiveEvent<Restaurant>()
    override fun getRestaurantData(): LiveData<Restaurant> = restaurantData


    override fun handleIntent(intent: Intent?) {
        val extras = intent?.extras
        // Each branch removes its key from the Intent, so handling the same Intent again finds no
        // key and emits nothing.
        if (intent != null && extras != null) {

            // Log
            Log.d("DeeplinkHandler extras : ", extras.keySet().map {
                // Logs every key with its raw value before any key is consumed.
                Pair(it, extras.get(it))
            }.toString())

            // Processing
            if (extras.containsKey("KEY_ACCEPT_INVITATION")) {
                val restaurantId = extras.getString("KEY_ACCEPT_INVITATION")
                invitationData.emit(RestaurantInvitationData(restaurantId!!, true))
                // Remove the deep-link arguments from the current intent
                intent.removeExtra("KEY_ACCEPT_INVITATION")
            } else if (extras.containsKey("KEY_IGNORE_INVITATION")) {
                val restaurantId = extras.getString("KEY_IGNORE_INVITATION")
                invitationData.emit(RestaurantInvitationData(restaurantId!!, false))
                // Remove the deep-link arguments from the current intent
                intent.removeExtra("KEY_IGNORE_INVITATION")
            } else if (extras.containsKey("KEY_SHOW_INVITATION")) {
                val restaurantData = extras.getParcelable<Restaurant>("KEY_SHOW_INVITATION")
                this.restaurantData.postValue(restaurantData)
                // Remove the deep-link arguments from the current intent
                intent.removeExtra("KEY_SHOW_INVITATION")
            }
        }
    }
}
