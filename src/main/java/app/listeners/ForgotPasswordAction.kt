/*
 * Describes navigation from the login screen to the forgot-password screen. It carries the entered
 * email address as the single Bundle argument "emailAddress". Equality and hashing depend only on
 * that address, so two actions built from the same email compare equal.
 */
package app.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.telvinor.delivered4all.R

class ForgotPasswordAction(val emailAddress: String) : NavDirections {

    override val actionId: Int get() = R.id.action_loginFragment_to_forgotPasswordFragment

    /**
     * A new Bundle is built on every read, so callers never share or mutate one instance.
     */
    override val arguments: Bundle get() {
        return Bundle().apply {
    putString("emailAddress", this@ForgotPasswordAction.emailAddress)
}
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForgotPasswordAction) return false

        if (emailAddress != other.emailAddress) return false

        return true
    }

    override fun hashCode(): Int {
        return emailAddress.hashCode()
    }

    override fun toString(): String {
        return "ActionLoginFragmentToForgotPasswordFragment(emailAddress=$emailAddress)"
    }
}
