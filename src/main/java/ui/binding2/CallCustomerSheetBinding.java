/*
 * Binds the call-customer bottom sheet. inflate builds the view tree from its layout and wraps the
 * root constraint layout together with the two text views. Of the two constructors, mode 0 takes
 * an image view and mode 1 takes two text views; inflate uses only mode 1. getView and getRoot
 * return the root container in either mode.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import com.telvinor.delivered4all.R;

import androidx.viewbinding.ViewBindings;

public final class CallCustomerSheetBinding implements LayoutBinding {
    public final ConstraintLayout containertext;
    public final Object title;
    public final AppCompatTextView desc;
    // Selects which constructor built this binding.
    public final int mode;

    /**
     * Mode 0 puts the image view into the Object-typed title field, so a reader must cast title
     * according to mode.
     */
    public CallCustomerSheetBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
        this.mode = 0;
        this.containertext = constraintLayout;
        this.title = appCompatImageView;
        this.desc = appCompatTextView;
    }

    /**
     * The argument order differs from the field order: the first text view becomes desc and the
     * second becomes title.
     */
    public CallCustomerSheetBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.mode = 1;
        this.containertext = constraintLayout;
        this.desc = appCompatTextView;
        this.title = appCompatTextView2;
    }

    public static CallCustomerSheetBinding inflate(LayoutInflater layoutInflater) {
        // Because the parent is null and attachToRoot is false, the root's layout params are not
        // applied until a caller adds the view to a parent.
        View inflate = layoutInflater.inflate(R.layout.call_customer_bottom_sheet_layout, null, false);
        // i records the id being checked, so the error names the first missing view; if the
        // description is found but the title is not, i holds call_customer_title.
        int i = R.id.call_customer_desc;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.call_customer_desc);
        if (appCompatTextView != null) {
            i = R.id.call_customer_title;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.call_customer_title);
            if (appCompatTextView2 != null) {
                return new CallCustomerSheetBinding((ConstraintLayout) inflate, appCompatTextView, appCompatTextView2);
            }
        }
        // Reached only when a required child is null; getResourceName turns the id into a readable
        // name for the exception message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public View getView() {
        switch (this.mode) {
            case 0:
                return this.getRoot();
            default:
                return this.getRoot();
        }
    }

    public ConstraintLayout getRoot() {
        switch (this.mode) {
            case 0: {
                return this.containertext;
            }
            default: {
                return this.containertext;
            }
        }
    }
}
