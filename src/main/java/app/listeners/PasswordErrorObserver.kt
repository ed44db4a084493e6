/*
 * Hands each received ErrorState unchanged to the login password input through applyErrorState,
 * with no filtering.
 */
package app.listeners

import com.telvinor.android.ui.widget.ErrorState
import com.telvinor.delivered4all.auth.ui.LoginFragment

class PasswordErrorObserver(private val fragment: LoginFragment) : (ErrorState) -> Unit {

    override fun invoke(state: ErrorState) {
        fragment.binding!!.password.applyErrorState(state)
    }

}
