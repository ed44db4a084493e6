/*
 * Callback that calls onDeleteAccountConfirmed on the fragment's auth view model.
 */
package profile

import com.telvinor.delivered4all.profile.ui.profile.ProfileFragment

class AuthLogoutAction(private val fragment: ProfileFragment) : () -> Unit {
    override fun invoke() = fragment.authViewModel.onDeleteAccountConfirmed()
}
