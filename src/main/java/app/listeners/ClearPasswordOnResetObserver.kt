/*
 * Empties the login password field only when the received Resource is a Success; any other variant
 * changes nothing.
 */
package app.listeners

import com.telvinor.delivered4all.auth.ui.LoginFragment
import app.commons.Resource

class ClearPasswordOnResetObserver(private val fragment: LoginFragment) : (Resource<*, *>) -> Unit {

    override fun invoke(it: Resource<*, *>) {
        if (it is Resource.Success) {
            fragment.binding!!.password.setText("")
        }
    }

}
