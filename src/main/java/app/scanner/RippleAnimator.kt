/*
 * Drives the reticle ripple by animating three public fractions that ReticleRippleGraphic reads
 * when it draws; every update listener stores its value and calls postInvalidate so the overlay
 * redraws. All animators run in one AnimatorSet, and a listener restarts the set each time it
 * ends, so once started it loops. Nothing here starts it; animatorSet.start() begins the first
 * cycle.
 */
package app.scanner

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import com.telvinor.delivered4all.home.cybeto.ui.scanqr.graphics.GraphicOverlay
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Ripple animations that are used around the barcode reticle; the set restarts itself when it ends.
 */
class RippleAnimator(overlay: GraphicOverlay) {

    val animatorSet: AnimatorSet
    /**
     * Starting values: alpha 0 keeps the ripple invisible and stroke 1 means full stroke width.
     */
    var alphaFraction = 0f
    var sizeFraction = 0f
    var strokeFraction = 1f

    private class RestartOnEndListener(val animatorSet: AnimatorSet) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            animatorSet.start()
        }
    }

    init {
        val ripple1AlphaAnimator = ValueAnimator.ofFloat(0f, 1f)
        // Timeline per cycle: alpha rises from 0 to 1 over 0–333 ms, holds at 1, then
        // ripple2AlphaAnimator fades it back to 0 over 667–1167 ms.
        ripple1AlphaAnimator.duration = 333
        ripple1AlphaAnimator.addUpdateListener { animation ->
            alphaFraction = animation.animatedValue as Float
            overlay.postInvalidate()
        }

        val ripple2AlphaAnimator = ValueAnimator.ofFloat(1f, 0f)
        ripple2AlphaAnimator.duration = 500
        ripple2AlphaAnimator.startDelay = 667
        ripple2AlphaAnimator.addUpdateListener { animation ->
            alphaFraction = animation.animatedValue as Float
            overlay.postInvalidate()
        }

        val ripple1SizeAnimator = ValueAnimator.ofFloat(0f, 1f)
        // Size and stroke change together from 333 to 1166 ms, the ripple spreading outward while
        // its stroke halves.
        ripple1SizeAnimator.duration = 833
        ripple1SizeAnimator.startDelay = 333.toLong()
        ripple1SizeAnimator.interpolator = FastOutSlowInInterpolator()
        ripple1SizeAnimator.addUpdateListener { animation ->
            sizeFraction = animation.animatedValue as Float
            overlay.postInvalidate()
        }

        val ripple1StrokeAnimator = ValueAnimator.ofFloat(1f, 0.5f)
        ripple1StrokeAnimator.duration = 833
        ripple1StrokeAnimator.startDelay = 333.toLong()
        ripple1StrokeAnimator.interpolator = FastOutSlowInInterpolator()
        ripple1StrokeAnimator.addUpdateListener { animation ->
            strokeFraction = animation.animatedValue as Float
            overlay.postInvalidate()
        }

        // Has no update listener; it only keeps the set running from 900 to 1800 ms, so the ripple
        // stays hidden for about 633 ms before the restart.
        val restartPauseAnimator = ValueAnimator.ofInt(0, 0)
        restartPauseAnimator.duration = (333 + 500 + 67).toLong()
        restartPauseAnimator.startDelay = (333 + 500 + 67).toLong()

        animatorSet = AnimatorSet()
        animatorSet.playTogether(
            ripple1SizeAnimator,
            ripple1StrokeAnimator,
            ripple1AlphaAnimator,
            ripple2AlphaAnimator,
            restartPauseAnimator
        )
        animatorSet.addListener(RestartOnEndListener(animatorSet))
    }
}
