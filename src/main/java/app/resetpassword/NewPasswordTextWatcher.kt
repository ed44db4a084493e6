/*
 * Passes every edit of the new-password text to the fragment's view model through
 * onPasswordChanged as a string; the before and after hooks do nothing.
 */
package app.resetpassword

import android.text.Editable
import android.text.TextWatcher
import com.telvinor.delivered4all.auth.ui.resetpassword.ResetPasswordFragment

class NewPasswordTextWatcher(
    val fragment: ResetPasswordFragment
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.viewModel.onPasswordChanged(s.toString())
    }

    override fun afterTextChanged(p0: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
