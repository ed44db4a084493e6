/*
 * Sets up the paints and the square frame that concrete reticle graphics draw on a GraphicOverlay,
 * taking colors and sizes from resources through the context inherited from Graphic. Subclasses
 * supply draw(). Properties initialize top to bottom, so the paints that copy strokePaint's width
 * or use cornerRadius must stay below those two declarations.
 */
package com.telvinor.delivered4all.home.cybeto.ui.scanqr.graphics

import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

import com.telvinor.delivered4all.R

import androidx.core.content.ContextCompat

abstract class BarcodeReticleGraphic(overlay: GraphicOverlay) :
    GraphicOverlay.Graphic(overlay) {
    protected val strokePaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.barcode_stroke)
        style = Paint.Style.STROKE
        strokeWidth =
            context.resources.getDimensionPixelOffset(R.dimen.barcode_reticle_stroke_width).toFloat()
    }
    protected val backgroundPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.barcode_background)
    }
    /**
     * CLEAR mode turns every pixel it draws over transparent; its width is copied from the outline
     * paint so both cover the same band.
     */
    protected val clearPaint: Paint = Paint().apply {
        strokeWidth = strokePaint.strokeWidth
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    protected val cornerRadius =
        context.resources.getDimensionPixelOffset(R.dimen.barcode_reticle_corner_radius).toFloat()

    // White outline with rounded corners
    private val pathPaint: Paint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = strokePaint.strokeWidth
        pathEffect = CornerPathEffect(cornerRadius)
    }

    /** Returns a rectangle bounding the area of the reticle, in view coordinates.  */
    val rect: RectF

    init {
        val overlayWidth = overlay.width.toFloat()
        val overlayHeight = overlay.height.toFloat()
        val centerX = overlayWidth / 2
        val centerY = overlayHeight / 2
        // Square box, 80% of the overlay width, centered in the overlay
        val halfBoxSize = 80 * overlayWidth / 100 / 2
        rect = RectF(
            centerX - halfBoxSize,
            centerY - halfBoxSize,
            centerX + halfBoxSize,
            centerY + halfBoxSize
        )
    }

}
