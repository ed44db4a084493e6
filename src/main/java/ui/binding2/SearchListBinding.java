package ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import binding.LayoutBinding;

import ui.binding.HeaderBinding;

/**
 * Nests two child bindings, header and bottomBar, beside its own views; getView always returns
 * root.
 */
public final class SearchListBinding implements LayoutBinding {
    public final ButtonRowBinding bottomBar;
    public final FrameLayout container;
    public final ComposeView composeView;
    public final HeaderBinding header;
    public final CenterGuidelineBinding emptyState;
    public final ConstraintLayout root;
    public final RecyclerView list;
    public final SearchView searchView;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Argument order matters: the recycler view becomes list, the swipe layout refreshLayout and
     * the frame layout container, while child bindings are passed in already built.
     */
    public SearchListBinding(ConstraintLayout constraintLayout, HeaderBinding headerBinding, ComposeView composeView, CenterGuidelineBinding centerGuidelineBinding, RecyclerView recyclerView, ButtonRowBinding buttonRowBinding, SearchView searchView, SwipeRefreshLayout swipeRefreshLayout, FrameLayout frameLayout) {
        this.root = constraintLayout;
        this.composeView = composeView;
        this.emptyState = centerGuidelineBinding;
        this.list = recyclerView;
        this.searchView = searchView;
        this.refreshLayout = swipeRefreshLayout;
        this.container = frameLayout;

        this.header = headerBinding;
        this.bottomBar = buttonRowBinding;
    }

    @Override
    public View getView() {
        return this.root;
    }
}
