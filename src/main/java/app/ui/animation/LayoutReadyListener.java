/*
 * Global layout callback that prepares its prompt once the target view is attached to a window, or
 * right away when there is no target view.
 */
package app.ui.animation;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Prompt target;

    public LayoutReadyListener(Prompt prompt) {
        this.target = prompt;
    }

    @Override
    public final void onGlobalLayout() {
        Prompt target = this.target;
        // This runs on every layout pass while the listener is registered, so prepare can run more
        // than once.
        View targetView = target.view.options.targetView;
        // Wait until the target view is attached before preparing the prompt.
        if (targetView == null || targetView.isAttachedToWindow()) {
            target.prepare();
            // With no animator set, both progress values jump straight to 1.0.
            if (target.currentAnimator == null) {
                target.updateAnimation(1.0F, 1.0F);
            }
        }
    }
}
