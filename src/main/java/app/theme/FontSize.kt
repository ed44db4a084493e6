/*
 * Pairs a text size with its line height as one value type.
 */
package app.theme

import androidx.compose.ui.unit.TextUnit

/**
 * Overrides equals, hashCode and toString over both TextUnit fields, as TextIndent does.
 */
data class FontSize(
    val textSize: TextUnit,
    val lineHeight: TextUnit
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontSize) return false

        if (textSize != other.textSize) return false
        if (lineHeight != other.lineHeight) return false

        return true
    }

    override fun hashCode(): Int {
        // Computes 31 times the textSize hash plus the lineHeight hash, so equal pairs hash equal
        // and swapped fields usually hash differently.
        return textSize.hashCode() * 31 + lineHeight.hashCode()
    }

    override fun toString(): String {
        return "FontSize(textSize=$textSize, lineHeight=$lineHeight)"
    }
}
