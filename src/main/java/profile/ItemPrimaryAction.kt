/*
 * Click callback that passes its restaurant connection to the connect handler on the fragment's
 * profile view model.
 */
package profile

import com.telvinor.delivered4all.profile.ui.profile.ProfileFragment
import restaurant.RestaurantConnection

class PrimaryAction(
    private val fragment: ProfileFragment,
    private val dataItem: RestaurantConnection,
) : () -> Unit {
    override fun invoke() = fragment.profileViewModel.onRestaurantConnect(dataItem)
}
