/*
 * View that draws one circle of the current radius with the given paint, centred in its bounds.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.annotation.Keep

@Keep
internal class RippleView(context: Context, private val paint: Paint, radius: Float) :
    View(context) {

    /**
     * Each assignment calls invalidate, so the next frame redraws the circle at the new size.
     */
    var radius: Float = radius
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(width / 2F, height / 2F, radius, paint)
    }
}
