package ui.text.font

import a3.d_2

/**
 * A font of a [FontListFontFamily].
 */
interface FontDescriptor {
    /**
     * Unique id for this font
     */
    val identity: String
    /**
     * FontListFontFamily checks fonts in order for the first one where this is true.
     */
    fun isLoaded(): Boolean

    fun getSizeWithDensity(density: d_2): Float
}
