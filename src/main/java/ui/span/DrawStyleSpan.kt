/*
 * Copies a draw style onto a TextPaint whenever Android calls updateDrawState. i_2.a selects fill,
 * while a j_2 selects stroke together with its width, miter, join, cap and path effect.
 */
package ui.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.asAndroidPathEffect
import g2.f_2
import s1.m0_2
import s1.n0_2
import u1.i_2
import u1.j_2

/**
 * A span that applies a fill or stroke draw style to text.
 */
class DrawStyleSpan(
    val style: f_2
) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        paint ?: return

        // Any other style, like a null paint above, leaves the paint as it was.
        when (val drawStyle = style) {
            i_2.a -> paint.style = Paint.Style.FILL
            is j_2 -> {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = drawStyle.a
                paint.strokeMiter = drawStyle.b
                val strokeJoin = drawStyle.d
                // Tests against 0, 1 and 2 pick MITER, ROUND or BEVEL in that order; if none
                // passes, MITER is used, just as the cap below falls back to BUTT.
                paint.strokeJoin = when {
                    n0_2.a(strokeJoin, 0) -> Paint.Join.MITER
                    n0_2.a(strokeJoin, 1) -> Paint.Join.ROUND
                    n0_2.a(strokeJoin, 2) -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }

                val strokeCap = drawStyle.c
                paint.strokeCap = when {
                    m0_2.a(strokeCap, 0) -> Paint.Cap.BUTT
                    m0_2.a(strokeCap, 1) -> Paint.Cap.ROUND
                    m0_2.a(strokeCap, 2) -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }

                val pathEffect = drawStyle.e
                // A null effect is still assigned, which clears any path effect already on the
                // paint.
                paint.pathEffect = pathEffect?.asAndroidPathEffect()
            }
        }
    }
}
