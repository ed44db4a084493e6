/*
 * Clears the login fragment's password field whenever it receives true; false leaves the field as
 * it is.
 */
package app.listeners

import com.telvinor.delivered4all.auth.ui.LoginFragment

class ClearPasswordObserver(private val fragment: LoginFragment) : (Boolean) -> Unit {

    override fun invoke(state: Boolean) {
        if (state) {
            fragment.binding!!.password.setText("")
        }
    }
}
