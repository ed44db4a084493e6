/*
 * Navigation directions for the nav-graph action from the PridaVan fragment to the privacy
 * fragment, carrying one boolean argument.
 */
package pridavan

import android.os.Bundle
import androidx.navigation.NavDirections
import com.telvinor.delivered4all.R

data class PridaVanToPrivacyAction(val menuAvailable: Boolean) : NavDirections {
    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read of arguments, holding the flag under the key
            // "menuAvailable".
            val result = Bundle()
            result.putBoolean("menuAvailable", this.menuAvailable)
            return result
        }

    override val actionId: Int
        get() = R.id.action_pridaVanFragment_to_privacyFragment

            override fun toString(): String
            = "ActionPridaVanFragmentToPrivacyFragment(menuAvailable=$menuAvailable)"
}
