/*
 * Navigation direction to the global profile action that carries an optional restaurant invitation
 * to the destination. The invitation goes into the arguments Bundle under the key restaurantData.
 */
package app.di

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.profile.RestaurantInvitationData
import java.io.Serializable

data class ActionGlobalProfileFragment(

    @JvmField
    val restaurantData: RestaurantInvitationData? = null

) : NavDirections {

    override val actionId: Int = R.id.action_global_profileFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {

            val result = Bundle()
            // The branch is picked at runtime by which interface RestaurantInvitationData
            // implements, Parcelable first and then Serializable. If it implements neither, the
            // returned Bundle is empty. A null restaurantData is still stored under the key in
            // either branch.
            if(Parcelable::class.java.isAssignableFrom(
                    RestaurantInvitationData::class.java)) {

                result.putParcelable("restaurantData",
                    restaurantData as Parcelable?)

            } else if(Serializable::class.java.isAssignableFrom(
                    RestaurantInvitationData::class.java)) {

                result.putSerializable("restaurantData",
                    restaurantData as Serializable?)

            }
            return result
        }
}
