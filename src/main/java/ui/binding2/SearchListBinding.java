/*
 * Binds the claim-order list screen. A root constraint layout holds a search view, a
 * swipe-to-refresh list, a compose view and a frame container, plus three nested bindings for
 * included layouts. Each nested binding is built by its own bind method on the included view, so
 * that method's checks and casts also apply here.
 */
package ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import binding.LayoutBinding;

import com.telvinor.delivered4all.R;

import ui.binding.HeaderBinding;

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
     * Callers reach the included children through header, emptyState and bottomBar, not directly
     * through root.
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

    /**
     * Binds layout/fragment_claim_order_list; its includes bind to the header, empty state and
     * bottom bar bindings.
     */
    public static SearchListBinding bind(View view) {
        // Nested bindings are built in argument order, header first, so an exception in one stops
        // the rest. A missing include passes null down; ButtonRowBinding.bind then throws
        // NullPointerException when it calls findViewById on it. Plain children such as list and
        // search_view are not checked and may be null.
        return new SearchListBinding((ConstraintLayout) view,
                HeaderBinding.bind(view.findViewById(R.id.header)),
                view.findViewById(R.id.compose_view),
                CenterGuidelineBinding.bind(view.findViewById(R.id.empty_state)),
                view.findViewById(R.id.list),
                ButtonRowBinding.bind(view.findViewById(R.id.bottom_bar)),
                view.findViewById(R.id.search_view),
                view.findViewById(R.id.refresh_layout),
                view.findViewById(R.id.container));
    }

    @Override
    public View getView() {
        return this.root;
    }
}
