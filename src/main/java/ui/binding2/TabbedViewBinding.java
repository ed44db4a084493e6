/*
 * Holds typed references to a tabbed screen under a root constraint layout, which getView returns:
 * a back button, an action button, a view pager and a tab layout. It is built only through its
 * constructor.
 */
package ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import binding.LayoutBinding;

import com.google.android.material.tabs.TabLayout;

public final class TabbedViewBinding implements LayoutBinding {
    public final AppCompatButton actionButton;
    public final AppCompatImageButton backButton;
    public final ViewPager2 pager;
    public final ConstraintLayout root;
    public final TabLayout tabs;

    /**
     * The guideline argument is part of the positional signature but is not kept. The image button
     * maps to backButton and the plain button to actionButton; swapping them fails to compile
     * because their types differ.
     */
    public TabbedViewBinding(ConstraintLayout constraintLayout, Guideline guideline, AppCompatImageButton appCompatImageButton, AppCompatButton appCompatButton, ViewPager2 viewPager2, TabLayout tabLayout) {
        this.root = constraintLayout;
        this.backButton = appCompatImageButton;
        this.actionButton = appCompatButton;
        this.pager = viewPager2;
        this.tabs = tabLayout;
    }

    @Override
    public View getView() {
        return this.root;
    }
}
