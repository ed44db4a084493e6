/*
 * Shows the fragment's progress view for true and sets it to GONE for false, so it takes no layout
 * space.
 */
package app.click

import android.view.View
import com.telvinor.delivered4all.auth.ui.forgotpassword.ForgotPasswordFragment

class ProgressVisibilityObserver(private val fragment: ForgotPasswordFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.binding!!.forgotProgress.visibility = if (it) View.VISIBLE else View.GONE
    }
}
