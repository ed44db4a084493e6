/*
 * On true, removes focus from both login inputs and then hides the soft keyboard; false does
 * nothing.
 */
package app.listeners

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.telvinor.delivered4all.auth.ui.LoginFragment

class HideKeyboardObserver(private val fragment: LoginFragment) : (Boolean) -> Unit {

    override fun invoke(hide: Boolean) {
        if (hide) {
            fragment.binding!!.email.clearFocus()
            fragment.binding!!.password.clearFocus()

            // The password view supplies the context and window token for the input method
            // manager; flag 0 requests no special hide behaviour.
            fragment.binding!!.password.run {
                val imm: InputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                imm.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }
}
