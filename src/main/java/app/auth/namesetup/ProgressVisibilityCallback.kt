/*
 * Shows the registration progress indicator for true and sets it GONE for false, so it takes no
 * layout space while hidden; the binding must be non-null.
 */
package app.auth.namesetup

import android.view.View
import com.telvinor.delivered4all.auth.ui.registration.namesetup.NameSetupFragment

class ProgressVisibilityCallback(private val fragment: NameSetupFragment) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        val binding = this.fragment.binding!!
        if (it) {
            binding.registerProgress.visibility = View.VISIBLE
        } else {
            binding.registerProgress.visibility = View.GONE
        }
    }
}
