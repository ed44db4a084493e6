/*
 * Deferred action that focuses the inner edit text, moves the cursor to the end of its text and
 * asks the input method to show the soft keyboard.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.view.inputmethod.InputMethodManager

internal class ShowKeyboardAction(private val editText: TakeawayEditText, private val context: Context) :
    Function0<Unit> {

    override fun invoke() {
        editText.binding.internalEditText
            .let {
                // If focus is refused, the keyboard is not requested.
                if (it.requestFocus()) {
                    it.setSelection(it.text.toString().length)
                    val service = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    val imm = service as InputMethodManager
                    imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
                }
            }
    }
}
