/*
 * Describes the navigation action from the bag screen to the order pager. The order detail is
 * packed into a Bundle under the key "orderDetail", and the destination must read it back under
 * that same key. The Bundle is rebuilt each time arguments is read.
 */
package bag

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.order.data.ShowOrderScreenEvent
import java.io.Serializable

data class ActionBagFragmentToOrderPagerFragment(
    val orderDetail: ShowOrderScreenEvent
) : NavDirections {
    override val actionId = R.id.action_bagFragment_to_orderPagerFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first, so a class that implements both interfaces is stored as
            // Parcelable. The check runs at runtime on each read, and the throw is reached only if
            // ShowOrderScreenEvent implements neither interface.
            if (Parcelable::class.java.isAssignableFrom(ShowOrderScreenEvent::class.java)) {
                result.putParcelable("orderDetail", this.orderDetail as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ShowOrderScreenEvent::class.java)) {
                result.putSerializable("orderDetail", this.orderDetail as Serializable)
            } else {
                throw UnsupportedOperationException(ShowOrderScreenEvent::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
