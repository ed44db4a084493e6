/*
 * Animator listener that passes each animated float to the prompt's updateAnimation as both
 * arguments, so the two values stay equal for the whole run.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Prompt target;

    public ProgressUpdateListener(Prompt prompt) {
        this.target = prompt;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        this.target.updateAnimation(value, value);
    }
}
