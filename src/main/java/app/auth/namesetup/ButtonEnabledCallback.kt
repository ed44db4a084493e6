/*
 * Sets the next button's enabled state to each Boolean it receives; the fragment's binding must be
 * non-null when called.
 */
package app.auth.namesetup

import com.telvinor.delivered4all.auth.ui.registration.namesetup.NameSetupFragment

class ButtonEnabledCallback(private val fragment: NameSetupFragment) : (Boolean) -> Unit {

    override fun invoke(it: Boolean) {
        val binding = this.fragment.binding!!
        binding.nextButton.isEnabled = it
    }
}
