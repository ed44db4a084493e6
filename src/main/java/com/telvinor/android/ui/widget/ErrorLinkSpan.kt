/*
 * Clickable span that marks a link phrase inside the error text and hands that phrase to the edit
 * text's link callback when tapped.
 */
package com.telvinor.android.ui.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.telvinor.delivered4all.R

internal class ErrorLinkSpan(
    private val editText: TakeawayEditText,
    private val linkText: String
) : ClickableSpan() {

    /**
     * Does nothing while no callback is set.
     */
    override fun onClick(widget: View) {
        editText.linkCallback?.onLinkClick(linkText)
    }

    override fun updateDrawState(drawState: TextPaint) {
        drawState.color = ContextCompat.getColor(editText.context, R.color.transaction_regular)
        drawState.isUnderlineText = true
    }
}
