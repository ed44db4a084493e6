package app.theme

import a3.n_2

/**
 * Overrides equals, hashCode and toString so that both Long fields go through n_2 helpers, as
 * TextIndent does.
 */
data class FontSize(
    val textSize: Long,
    val lineHeight: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontSize) return false

        if (!n_2.a(textSize, other.textSize)) return false
        if (!n_2.a(lineHeight, other.lineHeight)) return false

        return true
    }

    override fun hashCode(): Int {
        return n_2.d(textSize) * 31 + n_2.d(lineHeight)
    }

    override fun toString(): String {
        return "FontSize(textSize=${n_2.e(textSize)}, lineHeight=${n_2.e(lineHeight)})"
    }
}
