/*
 * Shows the login progress view for true and hides it with GONE for false, so that it also gives
 * up its layout space.
 */
package app.listeners

import android.view.View
import com.telvinor.delivered4all.auth.ui.LoginFragment

class LoadingIndicatorObserver(private val fragment: LoginFragment) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        fragment.binding!!.loginProgress.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

}
