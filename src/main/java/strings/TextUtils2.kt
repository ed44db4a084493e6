package strings

/**
 * Null-safe checks on text; null counts as empty and blank.
 */
object TextUtils2 {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
