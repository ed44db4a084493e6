/*
 * View animation that grows or shrinks a view's layout width and height linearly between start and
 * end sizes as interpolated time runs.
 */
package com.telvinor.android.ui.widget

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

internal class ResizeAnimation(
    private val view: View,
    private val startWidth: Int,
    endWidth: Int,
    private val startHeight: Int,
    endHeight: Int
) : Animation() {

    private var heightDelta: Int = endHeight - startHeight
    private var widthDelta: Int = endWidth - startWidth

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        // Height 100 to 300 at time 0.5 gives 200; fractions are truncated.
        view.layoutParams.height = (startHeight + heightDelta * interpolatedTime).toInt()
        view.layoutParams.width = (startWidth + widthDelta * interpolatedTime).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
