package app.text

/**
 * Typed input without surrounding whitespace.
 */
fun String.highlight(): String = trim()
