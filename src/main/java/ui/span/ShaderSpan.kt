package ui.span

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import c8.g6_2
import r1.h_2
import s1.g0_2

/**
 * A span that applies [alpha] and a [Shader] created by [shaderFactory] for [cachedSize].
 */
class ShaderSpan(
    val shaderFactory: g0_2,
    val alpha: Float,
) : CharacterStyle(), UpdateAppearance {
    var cachedShader: Pair<h_2, Shader>? = null
    var cachedSize: Long = h_2.d

    override fun updateDrawState(textPaint: TextPaint) {
        // A NaN alpha keeps the paint's current alpha.
        if (!alpha.isNaN()) {
            // Clamped to 0..1, then scaled to the paint's 0..255 range, so 0.5 gives 127.5 before
            // conversion.
            textPaint.alpha = hg.a_2.t(g6_2.h(alpha, 0.0f, 1.0f) * 255)
        }

        // Until a size is set, no shader can be built; alpha is still applied.
        if (cachedSize == h_2.d) return

        // Reuse the previous shader while the size is unchanged.
        val cached = cachedShader
        val shader = if (cached != null && h_2.b(cached.first.a, cachedSize)) {
            cached.second
        } else {
            shaderFactory.b(cachedSize)
        }
        textPaint.shader = shader
        cachedShader = h_2(cachedSize) to shader
    }
}
