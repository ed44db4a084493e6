/*
 * Navigation directions from the forgot-password screen to the reset-password screen, carrying the
 * email address as the "emailAddress" string argument.
 */
package app.click

import android.os.Bundle
import androidx.navigation.NavDirections
import com.telvinor.delivered4all.R

data class ForgotPasswordToResetAction(
    val emailAddress: String
) : NavDirections {
    override val actionId: Int = R.id.action_forgotPasswordFragment_to_resetPasswordFragment

    /**
     * A new Bundle is built on every read, so callers always get the current email value.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("emailAddress", this@ForgotPasswordToResetAction.emailAddress)
        }

    override fun toString(): String =
        "ActionForgotPasswordFragmentToResetPasswordFragment(emailAddress=$emailAddress)"
}
