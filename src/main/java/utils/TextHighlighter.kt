package utils

import app.text.highlight

object TextHighlighter {
    @JvmStatic
    fun normalize(text: String): String = text.highlight()
}
