/*
 * Callback that shows the restaurant's invitation as pending, not accepted, through the main view
 * model, using the captured restaurant id.
 */
package app.di

import com.telvinor.delivered4all.MainActivity
import com.telvinor.delivered4all.notification.Restaurant

internal class RestaurantDeclineAction(
    private val mainActivity: MainActivity,
    private val restaurant: Restaurant
) : () -> Unit {
    override fun invoke() {
        mainActivity.mainViewModel.showPendingInvitation(restaurant.id)
    }
}
