/*
 * Callback that shows the captured restaurant's invitation as accepted through the main view
 * model, keyed by the restaurant id.
 */
package app.di

import com.telvinor.delivered4all.MainActivity
import com.telvinor.delivered4all.notification.Restaurant

internal class RestaurantInvitationAction(
    private val mainActivity: MainActivity,
    private val restaurant: Restaurant
) : () -> Unit {
    override fun invoke() {
        mainActivity.mainViewModel.showAcceptedInvitation(restaurant.id)
    }
}
