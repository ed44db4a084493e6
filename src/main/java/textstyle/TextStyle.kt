package textstyle

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.text.HtmlCompat

/**
 * The text with its first occurrence of part in bold; unchanged when part does not occur.
 */
fun String.highlightPart(part: String): Spannable {
    val spannable = SpannableString(this)
    val start = indexOf(part)
    if (start >= 0 && part.isNotEmpty()) {
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

/**
 * The text read as HTML, so markup in a string resource is shown styled.
 */
fun String.toSpannedText(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
