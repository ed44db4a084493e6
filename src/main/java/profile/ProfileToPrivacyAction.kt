/*
 * Navigation direction to the privacy screen. Each read of arguments builds a new Bundle holding
 * menuAvailable under the "menuAvailable" key.
 */
package profile

import android.os.Bundle
import com.telvinor.delivered4all.R
import androidx.navigation.NavDirections

data class ActionProfileFragmentToPrivacyFragment(val menuAvailable: Boolean) : NavDirections {
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putBoolean("menuAvailable", menuAvailable)
        return result
    }

    override val actionId: Int get() = R.id.action_profileFragment_to_privacyFragment
}
