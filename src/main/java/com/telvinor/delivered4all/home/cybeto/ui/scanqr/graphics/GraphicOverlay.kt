/*
 * A view that paints its list of Graphic objects inside onDraw, in list order and while holding
 * lock, so later graphics cover earlier ones.
 */
package com.telvinor.delivered4all.home.cybeto.ui.scanqr.graphics

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class GraphicOverlay(context: Context, attrs: AttributeSet) : View(context, attrs) {

    abstract class Graphic(overlay: GraphicOverlay) {
        val context: Context = overlay.context
        abstract fun draw(canvas: Canvas)
    }

    private val lock = Any()
    private val graphics: MutableList<Graphic> = ArrayList()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) {
            for (graphic in graphics) {
                graphic.draw(canvas)
            }
        }
    }
}
