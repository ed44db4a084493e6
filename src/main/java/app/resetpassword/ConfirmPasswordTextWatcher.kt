/*
 * Passes every edit of the confirm-password text to the fragment's view model through
 * onConfirmPasswordChanged as a string; the before and after hooks do nothing.
 */
package app.resetpassword

import android.text.Editable
import android.text.TextWatcher
import com.telvinor.delivered4all.auth.ui.resetpassword.ResetPasswordFragment

class ConfirmPasswordTextWatcher(
    val fragment: ResetPasswordFragment
) : TextWatcher {

    /**
     * The view model is read from the fragment on each call, so it must be ready whenever the text
     * can change.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.viewModel.onConfirmPasswordChanged(s.toString())
    }

    override fun afterTextChanged(p0: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
