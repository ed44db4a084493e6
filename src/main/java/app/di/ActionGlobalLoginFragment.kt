/*
 * Navigation directions for the global login action, carrying an email and a password that both
 * default to empty strings.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import com.telvinor.delivered4all.R

internal data class ActionGlobalLoginFragment(
    val userEmail: String = "",
    val userPassword: String = ""
) : NavDirections {
    override val actionId: Int = R.id.action_global_loginFragment

    override val arguments: Bundle
        get() {
            // A fresh Bundle is built on each read of arguments, with the keys userEmail and
            // userPassword.
            val result = Bundle()
            result.putString("userEmail", this.userEmail)
            result.putString("userPassword", this.userPassword)
            return result
        }
}
