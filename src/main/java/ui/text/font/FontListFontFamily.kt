package ui.text.font

/**
 * A font family made of fonts whose identities are unique.
 */
class FontListFontFamily(vararg fontList: FontDescriptor) {

    /**
     * The fonts of this family, grouped by identity in the given order.
     */
    val fonts: List<FontDescriptor>

    init {
        val flattened = ArrayList<FontDescriptor>()
        // groupBy keeps first-appearance order, so fonts keeps the caller's order.
        for ((identity, sameIds) in fontList.groupBy { it.identity }) {
            // Throws IllegalArgumentException on a repeated identity; an empty list passes.
            require(sameIds.size == 1) {
                "'$identity' must be unique. Actual [ [${sameIds.joinToString()}]"
            }
            flattened += sameIds
        }
        fonts = ArrayList(flattened)

        // Looks for the first loaded font; the result is not used.
        var index = 0
        while (index < fonts.size && !fonts[index].isLoaded()) {
            index++
        }
    }

    /**
     * Equality and hash depend only on the font list, in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontListFontFamily) return false
        if (fonts != other.fonts) return false
        return true
    }

    override fun hashCode(): Int {
        return fonts.hashCode()
    }
}
