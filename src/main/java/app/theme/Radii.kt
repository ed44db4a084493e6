package app.theme

import w0.g_2

object Radii {
    val none = g_2.b(0)
    val small = g_2.b(4)
    val medium = g_2.b(8)

    // Computed without being kept.
    init {
        g_2.b(12)
        g_2.b(16)
    }

    /**
     * Unlike the other radii, full is built with g_2.a.
     */
    val full = g_2.a(50)
}
