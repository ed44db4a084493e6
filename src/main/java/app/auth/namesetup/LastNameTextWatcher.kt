/*
 * Passes the whole last-name field text to the view model on every change, where it is stored and
 * both names are rechecked; the before and after hooks are empty.
 */
package app.auth.namesetup

import android.text.Editable
import android.text.TextWatcher
import com.telvinor.delivered4all.auth.ui.registration.namesetup.NameSetupFragment

class LastNameTextWatcher(private val fragment: NameSetupFragment) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        this.fragment.viewModel.setLastName(s.toString())
    }
}
