/*
 * Animator listener that maps each animated value v to updateAnimation((1 - v) / 4 + 1, v). At v =
 * 0 the first argument is 1.25, and at v = 1 it is 1.0.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

public final class SquashUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Prompt target;

    public SquashUpdateListener(Prompt prompt) {
        this.target = prompt;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        this.target.updateAnimation((1.0F - value) / 4.0F + 1.0F, value);
    }
}
