/*
 * Handles a click on an order row by toggling that order in the adapter's claim manager, passing
 * the customer name along with reference, hash and restaurant id. Clicks are ignored while the
 * order result is Loading. The row's position goes into adapter.unclaimPosition, and only that row
 * is rebound afterwards.
 */
package app.claim.list;

import android.view.View;

import app.analytics.AnalyticsScreen;
import app.commons.CybeToData;
import app.commons.Resource;

// Order add/refresh click
public final class OrderAddRefreshClickListener implements View.OnClickListener {
    public final ClaimListAdapter adapter;
    public final ClaimListAdapter.OrderViewHolder holder;
    public final ListItem.OrderItem orderItem;

    public OrderAddRefreshClickListener(ClaimListAdapter adapter, ClaimListAdapter.OrderViewHolder holder, ListItem.OrderItem orderItem) {
        this.adapter = adapter;
        this.holder = holder;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View v) {
        // Unlike the add listener, this one checks the order result rather than the submit result.
        if (adapter.claimManager.getOrderResult().getValue() instanceof Resource.Loading) {
            return;
        }

        adapter.unclaimPosition = holder.getBindingAdapterPosition();
        adapter.claimManager.toggleItem(new CybeToData(
                orderItem.order.getReference(),
                orderItem.order.getOrderHash(),
                orderItem.order.customerName(),
                orderItem.order.getRestaurantId(),
                AnalyticsScreen.ADD_ORDER_LIST
        ));
        // Only the clicked row is refreshed, so its add/refresh state is redrawn without rebinding
        // the rest of the list.
        adapter.notifyItemChanged(holder.getBindingAdapterPosition());
    }
}
