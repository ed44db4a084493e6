/*
 * Passes every edit of the verification-code text to the fragment's view model through
 * onCodeChanged as a string; the before and after hooks do nothing.
 */
package app.resetpassword

import android.text.Editable
import android.text.TextWatcher
import com.telvinor.delivered4all.auth.ui.resetpassword.ResetPasswordFragment

class VerificationCodeTextWatcher(
    val fragment: ResetPasswordFragment
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.viewModel.onCodeChanged(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(p0: Editable?) {
    }
}
