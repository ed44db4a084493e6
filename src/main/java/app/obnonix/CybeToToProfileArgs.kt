/*
 * Describes navigation from the CybeTo screen to the profile screen, optionally carrying
 * invitation data. Each read of arguments builds a new Bundle that holds restaurantData under the
 * key "restaurantData".
 */
package app.obnonix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.profile.RestaurantInvitationData
import java.io.Serializable

/**
 * The null default lets callers navigate to the profile without any invitation data.
 */
public data class CybeToToProfileArgs(
  public val restaurantData: RestaurantInvitationData? = null,
) : NavDirections {
  public override val actionId: Int = R.id.action_cybeToFragment_to_profileFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The nullable casts let a null restaurantData be stored as a null entry instead of failing
      // the cast. Parcelable is tried before Serializable.
      if (Parcelable::class.java.isAssignableFrom(RestaurantInvitationData::class.java)) {
        result.putParcelable("restaurantData", restaurantData as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(RestaurantInvitationData::class.java)) {
        result.putSerializable("restaurantData", restaurantData as Serializable?)
      }
      // If the type is neither Parcelable nor Serializable, the bundle has no key;
      // CybeToToDetailArgs throws instead.
      return result
    }

  public override fun toString(): String =
      "ActionCybeToFragmentToProfileFragment(restaurantData=" + restaurantData + ")"
}
