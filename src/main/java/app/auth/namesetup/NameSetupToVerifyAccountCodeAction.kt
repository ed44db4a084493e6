/*
 * Describes navigation from the name setup screen to account-code verification, carrying the email
 * and confirmation code. The navigation controller reads actionId and arguments; equals and
 * hashCode compare both strings, so two actions with the same values are interchangeable.
 */
package app.auth.namesetup

import android.os.Bundle
import androidx.navigation.NavDirections
import com.telvinor.delivered4all.R

class NameSetupToVerifyAccountCodeAction(
    val verifyEmail: String,
    val confirmationCode: String
) : NavDirections {

    override val actionId: Int = R.id.action_nameSetupFragment_to_verifyAccountCodeFragment

    /**
     * Builds a new Bundle on every read, under the keys verifyEmail and confirmationCode, which
     * the destination must read by the same names.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("verifyEmail", this.verifyEmail)
            result.putString("confirmationCode", this.confirmationCode)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NameSetupToVerifyAccountCodeAction) {
            return false
        }
        if (verifyEmail != other.verifyEmail) {
            return false
        }
        if (confirmationCode != other.confirmationCode) {
            return false
        }
        return true
    }

    /**
     * Computed as 31 * email hash + code hash, from the same two fields that equals compares.
     */
    override fun hashCode(): Int {
        val result = verifyEmail.hashCode() * 31
        return confirmationCode.hashCode() + result
    }

    override fun toString(): String {
        return "ActionNameSetupFragmentToVerifyAccountCodeFragment(verifyEmail=" +
            verifyEmail + ", " + "confirmationCode=" +
            confirmationCode + ")"
    }
}
