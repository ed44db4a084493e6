package app.remoteconfig

/**
 * Compares dotted version names ("2.34.2") part by part, numerically; a missing or non-numeric
 * part counts as 0.
 */
object AppVersion {
    fun isLower(version: String, other: String): Boolean {
        val a = version.split(".").map { it.toIntOrNull() ?: 0 }
        val b = other.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x < y
        }
        return false
    }
}
