package app.util

/**
 * Joins text parts into one string, in order and with nothing between them.
 */
object SchemaWriter {
    fun join(vararg parts: String): String = parts.joinToString("")
}
