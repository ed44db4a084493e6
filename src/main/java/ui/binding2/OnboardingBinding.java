/*
 * Keeps a root layout and a second view, with a mode that decides how getView casts the stored
 * root.
 */
package ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import com.telvinor.android.ui.widget.OnboardingView;

public final class OnboardingBinding implements LayoutBinding {
    public final int mode;
    public final Object primary;
    public final Object secondary;

    public OnboardingBinding(ConstraintLayout constraintLayout, View view, int mode) {
        this.mode = mode;
        this.primary = constraintLayout;
        this.secondary = view;
    }

    @Override
    public View getView() {
        switch (this.mode) {
            case 0:
                // Mode 0 casts primary to OnboardingView, and any other mode casts it to
                // ConstraintLayout. In mode 0 the layout passed in must also be an OnboardingView,
                // or this cast throws ClassCastException.
                return (OnboardingView) this.primary;
            default:
                return (ConstraintLayout) this.primary;
        }
    }

}
