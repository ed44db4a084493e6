package ui.text.font

/**
 * The font style (normal or italic) of a font.
 */
@JvmInline
value class FontStyle(val value: Int) {

    /**
     * Only 0 and 1 have names; any other value prints as Invalid.
     */
    override fun toString() =
        when (this) {
            FontStyle(0) -> "Normal"
            FontStyle(1) -> "Italic"
            else -> "Invalid"
        }
}
