/*
 * Animator listener that passes each animated value to the prompt's focal ripple, along with a
 * second value derived from it.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Prompt target;

    public FadeUpdateListener(Prompt prompt) {
        this.target = prompt;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        // For example, 0.6 gives (1.6 - 0.6) * 2 = 2.0 and 1.0 gives 1.2.
        this.target.view.options.focal.updateRipple(value, (1.6F - value) * 2.0F);
    }
}
