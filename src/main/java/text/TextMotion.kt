/*
 * Represents one of two fixed motion values, Static or Animated, each pairing a mode number with
 * an animated flag.
 */
package text

public class TextMotion private constructor(private val mode: Int, private val animated: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMotion) return false

        if (!areEqual(mode, other.mode)) return false
        if (animated != other.animated) return false

        return true
    }

    override fun hashCode(): Int {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so Static hashes to 31*2+1237 =
        // 1299 and Animated to 31*1+1231 = 1262.
        var result = mode
        result = 31 * result + (animated.hashCode())
        return result
    }

    override fun toString(): String {
        return when (this) {
            Static -> "TextMotion.Static"
            Animated -> "TextMotion.Animated"
            else -> "Invalid"
        }
    }

    companion object {
        fun areEqual(a: Int, b: Int): Boolean { return a == b }

        val Static = TextMotion(mode = 2, animated = false)

        val Animated = TextMotion(mode = 1, animated = true)
    }
}
