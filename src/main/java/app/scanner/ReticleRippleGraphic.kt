/*
 * Draws the scanner reticle with an animated ripple: it shades the canvas, clears and outlines the
 * reticle's rounded rect, then strokes a larger rounded rect around it. The RippleAnimator writes
 * the fractions and requests redraws; draw only reads them, so each frame shows their latest
 * values.
 */
package app.scanner

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.home.cybeto.ui.scanqr.graphics.BarcodeReticleGraphic
import com.telvinor.delivered4all.home.cybeto.ui.scanqr.graphics.GraphicOverlay
import androidx.core.content.ContextCompat

class ReticleRippleGraphic(
    overlay: GraphicOverlay,
    private val animation: RippleAnimator
) : BarcodeReticleGraphic(overlay) {

    private val paint: Paint = Paint()

    /** Extra width used to extend the ripples outside of the reticle.  Measured in pixels. */
    private val sizeOffset: Int
    /** Width of the ripple stroke.  Measured in pixels. */
    private val strokeWidth: Int
    /** Normal alpha value for the ripple color.  This is a value between 0 and 255.  */
    private val baseAlpha: Int

    init {
        val resources = overlay.resources
        paint.style = Paint.Style.STROKE
        paint.color = ContextCompat.getColor(context, R.color.barcode_ripple)
        sizeOffset = resources.getDimensionPixelOffset(R.dimen.barcode_reticle_ripple_size_offset)
        strokeWidth = resources.getDimensionPixelOffset(R.dimen.barcode_reticle_ripple_stroke_width)
        // Read after the color is set, so this is the color resource's own alpha; it is kept
        // because draw overwrites paint.alpha every frame.
        baseAlpha = paint.alpha
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), backgroundPaint)

        // Filling and then stroking the same rect with clearPaint clears the interior and also the
        // band along its edge.
        clearPaint.style = Paint.Style.FILL
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, clearPaint)

        clearPaint.style = Paint.Style.STROKE
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, clearPaint)

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint)

        // With baseAlpha 255 and alphaFraction 0.5 this gives 127, since toInt truncates 127.5.
        paint.alpha = (baseAlpha * animation.alphaFraction).toInt()
        paint.setStrokeWidth(strokeWidth * animation.strokeFraction)

        // For example, a 20 px offset at sizeFraction 0.5 pushes each edge out by 10 px, so the
        // ripple is 20 px wider.
        val sizeOffset = sizeOffset * animation.sizeFraction
        val rippleRect = RectF(
            rect.left - sizeOffset,
            rect.top - sizeOffset,
            rect.right + sizeOffset,
            rect.bottom + sizeOffset
        )

        canvas.drawRoundRect(rippleRect, cornerRadius, cornerRadius, paint)
    }
}
