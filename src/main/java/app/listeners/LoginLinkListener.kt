/*
 * Passes each clicked link string from the link widget, unchanged, to the login view model's
 * onLinkClicked.
 */
package app.listeners

import com.telvinor.android.ui.widget.LinkClickListener
import com.telvinor.delivered4all.auth.ui.LoginFragment

class LoginLinkListener(private val fragment: LoginFragment) :
    LinkClickListener {
    override fun onLinkClick(link: String) {
        fragment.loginViewModel.onLinkClicked(link)
    }
}
