/*
 * Relative layout that reads ripple settings from styled attributes and plays an animation set on
 * a background child view when asked. A request made before readyToAnimate is true is only
 * recorded in animationPending. A layout change listener is attached only while the view is in a
 * window.
 */
package com.telvinor.android.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.telvinor.delivered4all.R
import styles.Styleables

class SquaredRipplePulseLayout constructor(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {

    /**
     * Both are lateinit, and startRipple touches them only when readyToAnimate is true; if they
     * are still unassigned at that point, the access throws.
     */
    lateinit var rippleView: BackgroundView
    lateinit var animationSet: AnimationSet
    var readyToAnimate: Boolean = false
    var animationPending = false

    val layoutChangeListener = LayoutChangeListener(this)

    var maxRadius = 0f
    var rippleDuration = 0
    var repeatCount = 0
    var rippleBackground: Drawable? = null

    init {
        // Absent attributes fall back to defaults: maxRadius stays 0, the duration is 1500, the
        // repeat count is infinite and there is no background drawable.
        val array = context.theme?.obtainStyledAttributes(attrs, Styleables.squaredRipplePulseLayout, 0, 0)
        if (array != null) {
            try {
                array.getColor(5, ContextCompat.getColor(context, R.color.brand_regular))
                maxRadius = array.getDimension(1, maxRadius)
                rippleDuration = array.getInteger(2, 1500)
                repeatCount = array.getInteger(4, Animation.INFINITE)
                rippleBackground = array.getDrawable(3)
            } finally {
                // The typed array is recycled even when a read throws.
                array.recycle()
            }
        }
    }

    fun startRipple() {
        if (readyToAnimate) {
            rippleView.visibility = VISIBLE
            rippleView.startAnimation(animationSet)
            animationPending = false
        } else {
            animationPending = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnLayoutChangeListener(layoutChangeListener)
    }

    /**
     * Removed before the superclass call, the reverse of the attach order, so the listener stays
     * registered only while the view is attached.
     */
    override fun onDetachedFromWindow() {
        removeOnLayoutChangeListener(layoutChangeListener)
        super.onDetachedFromWindow()
    }

    class BackgroundView constructor(
        context: Context,
        rippleBackground: Drawable
    ) : View(context) {

        init {
            background = rippleBackground
        }
    }

    companion object {
        const val UNSET = 0
    }
}
