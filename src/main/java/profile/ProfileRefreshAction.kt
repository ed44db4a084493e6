/*
 * Callback that calls onOpenBagClick on the fragment's profile view model.
 */
package profile

import com.telvinor.delivered4all.profile.ui.profile.ProfileFragment

class RefreshAction(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() = fragment.profileViewModel.onOpenBagClick()
}
