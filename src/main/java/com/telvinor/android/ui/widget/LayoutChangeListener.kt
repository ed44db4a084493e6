/*
 * Prepares a SquaredRipplePulseLayout's pulse on the first layout pass that gives it a positive
 * size. onLayoutChange writes the ripple view, the animation set and the readyToAnimate flag into
 * the layout, which keeps them. From then on every call returns at once.
 */
package com.telvinor.android.ui.widget

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.telvinor.delivered4all.R

/**
 * Once the layout has a size, adds the ripple view behind its children, builds the pulse
 * (grow by maxRadius on each side while fading out) and starts a pulse requested before that.
 */
class LayoutChangeListener(private val layout: SquaredRipplePulseLayout) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val width = right - left
        val height = bottom - top
        // Zero or negative sizes are skipped because the scale factors below divide by width and
        // height; readyToAnimate makes later layout passes, resizes included, change nothing.
        if (layout.readyToAnimate || width <= 0 || height <= 0) return
        val background = layout.rippleBackground
            ?: ColorDrawable(ContextCompat.getColor(layout.context, R.color.brand_regular))
        layout.rippleView = SquaredRipplePulseLayout.BackgroundView(layout.context, background).apply {
            visibility = View.INVISIBLE
            layoutParams = RelativeLayout.LayoutParams(width, height).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            }
        }
        // Scale that grows the view by maxRadius on each side: width 200 and maxRadius 50 give 1 +
        // 100 / 200 = 1.5, so the ripple reaches 300 wide.
        val scaleX = 1f + 2f * layout.maxRadius / width
        val scaleY = 1f + 2f * layout.maxRadius / height
        val scale = ScaleAnimation(1f, scaleX, 1f, scaleY, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f)
        val alpha = AlphaAnimation(1f, 0f)
        layout.animationSet = AnimationSet(true).apply {
            listOf(scale, alpha).forEach {
                it.duration = layout.rippleDuration.toLong()
                it.repeatCount = layout.repeatCount
                addAnimation(it)
            }
            setAnimationListener(RippleAnimationListener(layout))
        }
        // Index 0 puts the ripple behind the layout's existing children.
        layout.addView(layout.rippleView, 0)
        layout.readyToAnimate = true
        if (layout.animationPending) layout.startRipple()
    }
}
