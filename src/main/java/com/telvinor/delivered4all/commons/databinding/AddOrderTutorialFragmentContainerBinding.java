/*
 * Inflates the add-order tutorial container layout and wraps its root. That root is itself the
 * FragmentContainerView, so the field and getRoot return the same view. inflate always inflates
 * detached and adds the view to the parent itself only when asked.
 */
package com.telvinor.delivered4all.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.telvinor.delivered4all.R;

/**
 * View binding of add_order_tutorial_fragment_container: the container of the add-order tutorial
 * web page is the layout's root.
 */
public final class AddOrderTutorialFragmentContainerBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView bottomContainer;

    private AddOrderTutorialFragmentContainerBinding(@NonNull FragmentContainerView bottomContainer) {
        this.bottomContainer = bottomContainer;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return bottomContainer;
    }

    @NonNull
    public static AddOrderTutorialFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so the parent only supplies layout
        // params here.
        View root = inflater.inflate(R.layout.add_order_tutorial_fragment_container, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here, so attaching needs a non-null
            // parent.
            parent.addView(root);
        }
        // The cast fails with ClassCastException if the layout's root is any other view type.
        return new AddOrderTutorialFragmentContainerBinding((FragmentContainerView) root);
    }
}
