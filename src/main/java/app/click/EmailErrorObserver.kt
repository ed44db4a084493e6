/*
 * Callback that applies each ErrorState it receives to the fragment's email field; invoking it
 * while the binding is null throws.
 */
package app.click

import com.telvinor.android.ui.widget.ErrorState
import com.telvinor.delivered4all.auth.ui.forgotpassword.ForgotPasswordFragment

class EmailErrorObserver(private val fragment: ForgotPasswordFragment) : (ErrorState) -> Unit {
    override fun invoke(it: ErrorState) {
        fragment.binding!!.email.applyErrorState(it)
    }
}
