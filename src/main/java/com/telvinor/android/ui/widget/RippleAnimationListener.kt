/*
 * Animation listener that shows the layout's ripple view when an animation starts and hides it
 * again, keeping its space, when it ends.
 */
package com.telvinor.android.ui.widget

import android.view.View
import android.view.animation.Animation

internal class RippleAnimationListener(private val layout: SquaredRipplePulseLayout) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation?) {
        layout.rippleView.visibility = View.INVISIBLE
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // do nothing
    }

    override fun onAnimationStart(animation: Animation?) {
        layout.rippleView.visibility = View.VISIBLE
    }
}
