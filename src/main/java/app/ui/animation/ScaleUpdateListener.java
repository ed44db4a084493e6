/*
 * Animator listener that forwards each animated float to updateAnimation twice, so both arguments
 * follow the same curve and finish at the animator's end value.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Prompt target;

    public ScaleUpdateListener(Prompt prompt) {
        this.target = prompt;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        this.target.updateAnimation(value, value);
    }
}
