/*
 * Click callback that passes only the connection's id to the ignore handler on the fragment's
 * profile view model.
 */
package profile

import com.telvinor.delivered4all.profile.ui.profile.ProfileFragment
import restaurant.RestaurantConnection

class SecondaryAction(
    private val fragment: ProfileFragment,
    private val dataItem: RestaurantConnection,
) : () -> Unit {
    override fun invoke() = fragment.profileViewModel.onRestaurantIgnore(dataItem.id)
}
