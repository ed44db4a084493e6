/*
 * Describes navigation from the CybeTo screen to its detail screen, carrying one Order. actionId
 * selects the navigation action, and each read of arguments builds a fresh Bundle that stores the
 * order under the key "order".
 */
package app.obnonix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.model.order.domain.Order
import java.io.Serializable

public data class CybeToToDetailArgs(
  public val order: Order,
) : NavDirections {
  public override val actionId: Int =
      R.id.action_cybeToFragment_to_cybeToDetailFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type that implements both is stored as
      // Parcelable. If the type implements neither, reading arguments throws.
      if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
        result.putParcelable("order", order as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
        result.putSerializable("order", order as Serializable)
      } else {
        throw UnsupportedOperationException(Order::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun toString(): String =
      "ActionCybeToFragmentToCybeToDetailFragment(order=" + order + ")"
}
