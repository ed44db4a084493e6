package deeplink

import android.content.Intent
import androidx.lifecycle.LiveData
import com.telvinor.delivered4all.notification.Restaurant
import com.telvinor.delivered4all.profile.RestaurantInvitationData

/**
 * Reads the extras of a notification tap that opens MainActivity: an invitation answer, or a
 * restaurant whose connect dialog is to be shown.
 */
abstract class DeeplinkProvider {

    abstract fun getInvitationData(): LiveData<RestaurantInvitationData>

    abstract fun getRestaurantData(): LiveData<Restaurant>

    abstract fun handleIntent(intent: Intent?)
}
