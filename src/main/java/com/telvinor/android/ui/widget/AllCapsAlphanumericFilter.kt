/*
 * Input filter that drops every character that is not a letter or digit from typed or pasted text
 * and upper-cases what remains using the given locale.
 */
package com.telvinor.android.ui.widget

import android.text.InputFilter
import android.text.Spanned

import java.util.Locale

internal class AllCapsAlphanumericFilter(private val locale: Locale) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dStart: Int,
        dEnd: Int
    ): CharSequence? {
        val sb = StringBuilder()

        var i = start
        while (i < end) {
            val c = source[i]
            if (Character.isLetterOrDigit(c)) {
                sb.append(c)
            }
            i++
        }
        // For example "ab-1" keeps "ab1" and returns "AB1", while "AB1" is already stripped and
        // upper-case, so null is returned and the edit is accepted as typed.
        val result: String = sb.toString().uppercase(locale)

        // Original source input contains only number or uppercase letters
        return if (sb.length == end - start && sb.toString() == result) {
            null // null works as no change is necessary
        } else result
    }
}
