/*
 * Handles a click on an order row by asking the adapter's claim manager to add that order, passing
 * its reference, hash, restaurant id and ADD_ORDER_LIST as the screen. Clicks are ignored while a
 * submit result is still Loading. The row's position is stored in adapter.claimPosition before
 * addItem is called.
 */
package app.claim.list;

import android.view.View;

import app.analytics.AnalyticsScreen;
import app.commons.CybeToData;
import app.commons.Resource;

// Order add click
public final class OrderAddClickListener implements View.OnClickListener {
    public final ClaimListAdapter adapter;
    public final ClaimListAdapter.OrderViewHolder holder;
    public final ListItem.OrderItem orderItem;

    public OrderAddClickListener(ClaimListAdapter adapter,
                          ClaimListAdapter.OrderViewHolder holder,
                          ListItem.OrderItem orderItem) {
        this.adapter = adapter;
        this.holder = holder;
        this.orderItem = orderItem;
    }

    @Override
    public void onClick(View v) {
        // Returning early while a submit is Loading keeps a second add from starting during the
        // first.
        if (adapter.claimManager.getSubmitResult().getValue() instanceof Resource.Loading) {
            return;
        }

        adapter.claimPosition = holder.getBindingAdapterPosition();
        // No customer name is passed.
        adapter.claimManager.addItem(new CybeToData(
                orderItem.order.getReference(),
                orderItem.order.getOrderHash(),
                null,
                orderItem.order.getRestaurantId(),
                AnalyticsScreen.ADD_ORDER_LIST
        ));
    }
}
