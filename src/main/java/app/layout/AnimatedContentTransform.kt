package app.layout

import m0.k_2
import n0.u_2

/**
 * Builds the enter and exit transitions, each with a 600 ms animation spec.
 */
object AnimatedContentTransform : (k_2) -> Any {
    /**
     * Enter and exit share the same easing and a 600 ms spec.
     */
    override fun invoke(scope: k_2): Any {
        val easing = u_2.b
        return m0.b_2.c(
            m0.v_2.a(n0.g_2.d(600, 0, easing, 2), 0.0f, 2),
            m0.v_2.b(n0.g_2.d(600, 0, easing, 2), 0.0f, 2),
        )
    }
}
