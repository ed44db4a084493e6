/*
 * Describes navigation from the login screen to the account-verification-code screen. It carries
 * the email and the confirmation code as the Bundle arguments "verifyEmail" and
 * "confirmationCode". Equality compares both strings, and the hash combines both, so equal actions
 * always hash alike.
 */
package app.listeners

import android.os.Bundle
import androidx.navigation.NavDirections
import com.telvinor.delivered4all.R

class VerifyAccountCodeAction(val verifyEmail: String, val confirmationCode: String) :
    NavDirections {

    override val actionId: Int get() = R.id.action_loginFragment_to_verifyAccountCodeFragment

    /**
     * A new Bundle holding both strings is built on every read.
     */
    override val arguments: Bundle get() {
        return Bundle().apply {
    putString("verifyEmail", this@VerifyAccountCodeAction.verifyEmail)
    putString("confirmationCode", this@VerifyAccountCodeAction.confirmationCode)
}
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyAccountCodeAction) return false

        if (verifyEmail != other.verifyEmail) return false
        if (confirmationCode != other.confirmationCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = verifyEmail.hashCode()
        // Multiplying by 31 before adding makes the order of the fields count: string hashes 1 and
        // 2 give 31*1+2=33, while swapping them gives 31*2+1=63.
        result = 31 * result + confirmationCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionLoginFragmentToVerifyAccountCodeFragment(verifyEmail=$verifyEmail, confirmationCode=$confirmationCode)"
    }
}
