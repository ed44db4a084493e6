/*
 * Navigation directions that carry one OrderDetailMap to the order detail map destination. Each
 * read of arguments builds a new Bundle and stores the map under the key "mapData". The map is
 * stored as Parcelable or as Serializable, depending on which one its class is found to implement.
 */
package orderdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.model.order.domain.OrderDetailMap
import java.io.Serializable

data class ActionCybeToDetailFragmentToOrderDetailMapFragment (
        val mapData: OrderDetailMap
) : NavDirections {
    override val actionId = R.id.action_cybeToDetailFragment_to_orderDetailMapFragment

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a class that implements both is stored
            // as Parcelable. If the class implements neither, reading arguments throws instead of
            // returning a Bundle.
            if (Parcelable::class.java.isAssignableFrom(OrderDetailMap::class.java)) {
                result.putParcelable("mapData", this.mapData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OrderDetailMap::class.java)) {
                result.putSerializable("mapData", this.mapData as Serializable)
            } else {
                throw UnsupportedOperationException(OrderDetailMap::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
