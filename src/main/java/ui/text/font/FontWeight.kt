/*
 * Wraps a numeric font weight, rejecting values outside 1..1000 at construction, and orders,
 * compares and hashes weights by that number alone, so two instances with equal weight are
 * interchangeable as keys.
 */
package ui.text.font

/**
 * A font weight, from 1 to 1000.
 */
class FontWeight(val weight: Int) : Comparable<FontWeight> {
    init {
        // A weight of 0 or 1001 throws IllegalArgumentException, while 1 and 1000 are accepted.
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
    }

    override fun compareTo(other: FontWeight): Int {
        return weight.compareTo(other.weight)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false

        if (weight != other.weight) return false

        return true
    }

    /**
     * Returning the weight itself keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }

    companion object {
        val W400: FontWeight = FontWeight(400)
        val W500: FontWeight = FontWeight(500)
        val W600: FontWeight = FontWeight(600)

        val Light: FontWeight = FontWeight(300)
        /**
         * The named aliases reuse the numbered instances, so Normal === W400 as well as being
         * equal to it.
         */
        val Normal: FontWeight = W400
        val Medium: FontWeight = W500
        val SemiBold: FontWeight = W600
        val Bold: FontWeight = FontWeight(700)
        val ExtraBold: FontWeight = FontWeight(800)

        /**
         * Weights from 100 to 900, lighter to bolder.
         */
        val AllWeights: List<FontWeight> = listOf(
            FontWeight(100),
            FontWeight(200),
            Light,
            Normal,
            Medium,
            SemiBold,
            Bold,
            ExtraBold,
            FontWeight(900)
        )
    }
}
