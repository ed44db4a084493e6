/*
 * On each navigation change in the main activity, the destination's fragment class name is matched
 * against fixed lists. The result sets action bar visibility and the Up indicator, registers or
 * removes the back-press callback, and shows or hides the bottom navigation. The activity is also
 * finished when CybeToFragment is current and the splash destination is reached. Every destination
 * is cast to FragmentNavigator.Destination, so all destinations in this graph are assumed to be
 * fragment destinations.
 */
package app.di

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.FragmentNavigator
import com.telvinor.delivered4all.MainActivity
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.commons.permissions.pridavan.ui.PridaVanFragment
import com.telvinor.delivered4all.commons.permissions.velvefen.ui.VelveFenFragment
import com.telvinor.delivered4all.commons.permissions.notificationconsent.ui.NotificationConsentFragment
import com.telvinor.delivered4all.home.cybeto.ui.CybeToFragment
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment
import com.telvinor.delivered4all.order.ui.GuestLandingFragment
import com.telvinor.delivered4all.order.ui.OrderPagerFragment
import com.telvinor.delivered4all.order.ui.bag.BagFragment
import com.telvinor.delivered4all.order.ui.maps.OrderDetailMapFragment
import com.telvinor.delivered4all.profile.PrivacyFragment
import com.telvinor.delivered4all.profile.ProductTutorialFragment
import com.telvinor.delivered4all.profile.TechnologyPreferenceFragment
import com.telvinor.delivered4all.profile.ui.profile.ProfileFragment
import orders.OrdersFragment

internal class MainDestinationListener(private val mainActivity: MainActivity) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination, arguments: Bundle?
    ) {
        // There is no return after finish(), so the action bar, back callback and bottom
        // navigation updates below still run.
        if (mainActivity.currentPrimaryFragment is CybeToFragment && destination.id == R.id.splashFragment) {
            mainActivity.finish()
        }
        // Without a support action bar this whole block is skipped, but the back callback and
        // bottom navigation below still update.
        mainActivity.supportActionBar?.let {
            // destinations are matched by the class name of their fragment
            listOf(
                GuestLandingFragment::class.java, PridaVanFragment::class.java,
                NotificationConsentFragment::class.java, VelveFenFragment::class.java
            ).find {
                (destination as FragmentNavigator.Destination).className == it.name
            }?.let { _ ->
                it.hide()
            } ?: run {
                // Destinations in this list show the bar with Up disabled. Any other destination
                // shows the bar and leaves Up unchanged, so after BagFragment it stays disabled
                // unless other code enables it.
                listOf(
                    CybeToFragment::class.java, CybeToDetailFragment::class.java,
                    BagFragment::class.java, OrdersFragment::class.java, OrderPagerFragment::class.java,
                    ProfileFragment::class.java, OrderDetailMapFragment::class.java,
                    PridaVanFragment::class.java, NotificationConsentFragment::class.java,
                    VelveFenFragment::class.java
                ).find {
                    (destination as FragmentNavigator.Destination).className == it.name
                }?.let { _ ->
                    it.show()
                    it.setDisplayHomeAsUpEnabled(false)
                } ?: run {
                    it.show()
                }
            }
            // Runs for every destination that has an action bar, whichever branch ran above.
            it.setHomeAsUpIndicator(R.drawable.ic_back_icon)
        }
        // On the three consent screens the activity's back-press callback is registered against
        // the activity's lifecycle. On every other destination it is removed.
        listOf(
            PridaVanFragment::class.java, NotificationConsentFragment::class.java,
            VelveFenFragment::class.java
        ).find {
            (destination as FragmentNavigator.Destination).className == it.name
        }?.let { _ ->
            mainActivity.onBackPressedDispatcher.addCallback(mainActivity, mainActivity.backPressCallback)
        } ?: run {
            mainActivity.backPressCallback.remove()
        }
        // Set to GONE for the listed screens and VISIBLE for all others. For example,
        // ProfileFragment keeps the bottom navigation, while PrivacyFragment and
        // ProductTutorialFragment hide it.
        mainActivity.bottomNavigation.visibility =
            if (listOf(
                    OrdersFragment::class.java, OrderPagerFragment::class.java, PrivacyFragment::class.java,
                    TechnologyPreferenceFragment::class.java, GuestLandingFragment::class.java,
                    OrderDetailMapFragment::class.java, CybeToDetailFragment::class.java,
                    PridaVanFragment::class.java, NotificationConsentFragment::class.java,
                    VelveFenFragment::class.java, ProductTutorialFragment::class.java
                ).find {
                    (destination as FragmentNavigator.Destination).className == it.name
                } != null) View.GONE else View.VISIBLE
    }
}
