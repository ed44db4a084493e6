/*
 * Wraps a constraint layout that must contain a center guideline child. bind checks that the
 * guideline exists and throws NullPointerException with its resource name if it does not.
 */
package ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import binding.LayoutBinding;

import com.telvinor.delivered4all.R;

import androidx.viewbinding.ViewBindings;

public final class CenterGuidelineBinding implements LayoutBinding {
    public final ConstraintLayout containerTextview;
    public final ConstraintLayout root;


    /**
     * Only the two constraint layouts are stored: root from the first argument and
     * containerTextview from the third.
     */
    public CenterGuidelineBinding(ConstraintLayout constraintLayout, Guideline guideline, ConstraintLayout constraintLayout2) {
        this.root = constraintLayout;
        this.containerTextview = constraintLayout2;
    }

    // The bound view is both the root and the inner container.
    public static CenterGuidelineBinding bind(View view) {
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.center_guideline);
        if (guideline == null) {
            String resourceName = view.getResources().getResourceName(R.id.center_guideline);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The bound view must itself be a ConstraintLayout; otherwise ClassCastException is
        // thrown, even after the guideline check passes.
        ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
        return new CenterGuidelineBinding(constraintLayout2, guideline, constraintLayout2);
    }

    @Override
    public View getView() {
        return this.root;
    }
}
