package app.di

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.FragmentNavigator
import com.telvinor.delivered4all.LoginActivity
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.auth.ui.LoginFragment
import com.telvinor.delivered4all.auth.ui.registration.verifyaccount.VerifyAccountCodeFragment
import com.telvinor.delivered4all.commons.permissions.pridavan.ui.PridaVanFragment

/**
 * Sets the login toolbar on each navigation. Every destination must be a fragment destination,
 * since any other type makes the cast throw.
 */
internal class LoginDestinationListener(private val activity: LoginActivity) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Nothing below runs when there is no support action bar.
        activity.supportActionBar?.let {
            // destinations are matched by the class name of their fragment
            listOf(VerifyAccountCodeFragment::class.java, PridaVanFragment::class.java).find {
                (destination as FragmentNavigator.Destination).className == it.name
            }?.let { _ ->
                it.setDisplayHomeAsUpEnabled(false)
            }
            // Applied on every destination, after hiding Up for the verification and consent
            // screens.
            it.setHomeAsUpIndicator(R.drawable.ic_back_icon)
            // PridaVanFragment is in both lists, so it gets both Up hidden and the bar hidden.
            listOf(LoginFragment::class.java, PridaVanFragment::class.java).find {
                (destination as FragmentNavigator.Destination).className == it.name
            }?.let { _ ->
                it.hide()
            } ?: run {
                it.show()
            }
        }
    }
}
