/*
 * Forwards every edit of the login email field to the login view model as the full current text.
 */
package app.listeners

import android.text.Editable
import android.text.TextWatcher
import com.telvinor.delivered4all.auth.ui.LoginFragment

class EmailTextWatcher(private val fragment: LoginFragment) :
    TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Kotlin turns a null sequence into the text "null" here rather than throwing, so the view
     * model always gets a string.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.loginViewModel.onEmailChanged(s.toString())
    }

}
