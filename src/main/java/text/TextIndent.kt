/*
 * Holds firstLine and restLine as Long values, with equality, hashing and text form each routed
 * through n_2 calls.
 */
package text

import a3.n_2
import q7.a_2

public data class TextIndent constructor(
    val firstLine: Long = a_2.m(0),
    val restLine: Long = a_2.m(0)
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextIndent) return false

        if (!n_2.a(firstLine, other.firstLine)) return false
        if (!n_2.a(restLine, other.restLine)) return false

        return true
    }

    override fun hashCode(): Int {
        return n_2.d(firstLine) * 31 + n_2.d(restLine)
    }

    override fun toString(): String {
        return "TextIndent(firstLine=${n_2.e(firstLine)}, restLine=${n_2.e(restLine)})"
    }

    public companion object {
        /**
         * None is built from the defaults, so it holds a_2.m(0) in both fields.
         */
        public val None: TextIndent = TextIndent()
    }
}
