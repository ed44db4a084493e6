/*
 * Exposes two text helpers as static methods for Java callers.
 */
package utils

import app.text.highlight
import textstyle.highlightPart

object TextHighlighter {
    @JvmStatic
    fun normalize(text: String): String = text.highlight()

    /**
     * Bolds the first occurrence of highlightedLabel in label.
     */
    @JvmStatic
    fun highlight(label: String, highlightedLabel: String): CharSequence = label.highlightPart(highlightedLabel)
}
