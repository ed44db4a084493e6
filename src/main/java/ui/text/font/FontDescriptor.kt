package ui.text.font

import androidx.compose.ui.unit.Density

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

    fun getSizeWithDensity(density: Density): Float
}
