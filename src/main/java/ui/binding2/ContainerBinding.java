/*
 * Wraps a root constraint layout for the LayoutBinding interface and returns it from getView; of
 * the two constructor arguments, only the layout is stored.
 */
package ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import binding.LayoutBinding;

public final class ContainerBinding implements LayoutBinding {

    public final ConstraintLayout root;

    public ContainerBinding(ConstraintLayout constraintLayout, Guideline guideline) {
        this.root = constraintLayout;
    }

    @Override
    public View getView() {
        return this.root;
    }
}
