/*
 * Extends Android's TextPaint with setters for brushes, colors, fill or stroke styles, shadows and
 * underline or strike-through, and remembers the last style, decoration and shadow applied. Paint
 * changes go through paintState, a PaintWrapper around this same paint. The remembered fields let
 * each setter skip work when the value is unchanged, and a null argument leaves the paint as it
 * is.
 */
package app.text

import android.text.TextPaint
import decoration.TextDecoration
import drawmodes.FillStyle
import drawmodes.StrokeStyle
import drawstyle.DrawStyle
import geometry.Sizes
import graphics.Brush
import graphics.ColorConversions
import graphics.Colors
import graphics.DrawPaint
import graphics.PaintWrapper
import graphics.Shadow
import graphics.ShaderBrush
import graphics.SolidColorBrush

/**
 * TextPaint that remembers the draw style, text decoration and shadow applied to it
 * and forwards colors and brushes to a wrapping paint.
 */
internal class StyledTextPaint(
    flags: Int,
    density: Float
) : TextPaint(flags) {

    /**
     * Last DrawStyle applied by setFontFamily; compared there to skip repeated calls.
     */
    internal var fontFamily: DrawStyle? = null

    // used to reset paint for Brush
    val paintState: DrawPaint

    internal var textDecoration: TextDecoration = TextDecoration.NONE
    internal var shadow: Shadow = Shadow.NONE

    /**
     * Density is set before paintState is created, and paintState wraps this same paint object.
     */
    init {
        this.density = density
        paintState = PaintWrapper(this)
    }

    fun applyBrush(brush: Brush?, size: Long, alpha: Float) {
        // A NaN alpha keeps the paint's current alpha; otherwise it is clamped, e.g. 1.4 becomes
        // 1.0 and -0.2 becomes 0.0. A solid brush with unspecified color or a shader brush with
        // unspecified size leaves the paint unchanged, and other brush types are ignored.
        when {
            brush is SolidColorBrush
                -> if (brush.color != Colors.UNSPECIFIED) {
                val colorFilter = if (alpha.isNaN()) {
                    paintState.alpha
                } else {
                    alpha.coerceIn(0.0f, 1.0f)
                }
                brush.applyTo(size, paintState, colorFilter)
            }

            brush is ShaderBrush
                -> if (size != Sizes.UNSPECIFIED) {
                val colorFilter = if (alpha.isNaN()) {
                    paintState.alpha
                } else {
                    alpha.coerceIn(0.0f, 1.0f)
                }
                brush.applyTo(size, paintState, colorFilter)
            }

            // A null brush only removes the shader; the current color stays.
            brush == null
                -> paintState.shader = null
        }
    }

    /**
     * Sets the desired color onto the TextPaint
     *
     * @param color Color to set as text color
     */
    fun applyColor(color: Long) {

        // The shader is cleared because a shader set by an earlier brush would otherwise be drawn
        // in place of the color.
        if (color != Colors.UNSPECIFIED) {
            paintState.color = color
            paintState.shader = null
        }
    }

    fun setFontFamily(family: DrawStyle?) {
        family ?: return
        // An unchanged style is not reapplied; a style that is neither FillStyle nor a StrokeStyle
        // is stored but changes nothing on the paint.
        if (this.fontFamily != family) {
            this.fontFamily = family
            if (family == FillStyle) {
                paintState.style = 0
            } else if (family is StrokeStyle) {
                paintState.style = 1
                paintState.strokeWidth = family.width
                paintState.strokeMiterLimit = family.miter
                paintState.strokeJoin = family.join
                paintState.strokeCap = family.cap
                paintState.pathEffect = family.pathEffect
            }
        }
    }

    fun setShadow(newShadow: Shadow?) {
        newShadow ?: return
        // An equal shadow is skipped, so the layer is set only when the shadow changes.
        if (shadow != newShadow) {
            shadow = newShadow
            if (newShadow == Shadow.NONE) {
                clearShadowLayer()
            } else {
                // Android's setShadowLayer removes the shadow when the radius is 0, so a zero blur
                // becomes Float.MIN_VALUE to keep a sharp shadow.
                val radius = shadow.blurRadius.let { if (it == 0f) Float.MIN_VALUE else it }
                setShadowLayer(
                    radius, shadow.offset.x,
                    shadow.offset.y, ColorConversions.toArgb(shadow.color)
                )
            }
        }
    }

    fun setTextDecoration(decoration: TextDecoration?) {
        decoration ?: return
        if (textDecoration != decoration) {
            textDecoration = decoration

            // Both flags come from separate contains checks, so a decoration that holds both
            // underline and line-through turns both on.
            if (textDecoration.contains(TextDecoration.UNDERLINE)) {
                this.isUnderlineText = true
            } else {
                this.isUnderlineText = false
            }
            if (textDecoration.contains(TextDecoration.LINE_THROUGH)) {
                this.isStrikeThruText = true
            } else {
                this.isStrikeThruText = false
            }
        }
    }
}
