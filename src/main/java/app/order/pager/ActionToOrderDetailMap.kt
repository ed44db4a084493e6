/*
 * Navigation action that carries an OrderDetailMap to the order detail map destination under the
 * argument key "mapData". The arguments bundle is rebuilt on every read, and equality and hashing
 * depend only on mapData.
 */
package app.order.pager

import android.os.Bundle
import android.os.Parcelable
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.model.order.domain.OrderDetailMap
import java.io.Serializable
import androidx.navigation.NavDirections

class ActionToOrderDetailMap(
    public val mapData: OrderDetailMap
) : NavDirections {
    public override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is checked before Serializable; if OrderDetailMap implements neither, reading
        // arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(OrderDetailMap::class.java)) {
            result.putParcelable("mapData", this.mapData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderDetailMap::class.java)) {
            result.putSerializable("mapData", this.mapData as Serializable)
        } else {
            throw UnsupportedOperationException(OrderDetailMap::class.java.getName() +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public override val actionId: Int get() = R.id.action_orderPagerFragment_to_orderDetailMapFragment

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToOrderDetailMap) return false
        if (this.mapData != other.mapData) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = 0
        // Starting from 0, the result is just mapData's hash, since 31 * 0 adds nothing.
        result = 31 * result + this.mapData.hashCode()
        return result
    }

    public override fun toString(): String {
        return "ActionOrderPagerFragmentToOrderDetailMapFragment(" +
                "mapData=" + mapData +
                ")"
    }
}
