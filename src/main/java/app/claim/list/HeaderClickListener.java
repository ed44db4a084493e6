/*
 * Flips a header's collapsed flag on click and updates the adapter's displayedPositions, a list of
 * dataSet indices that are currently shown, then redraws the whole list. A header with type 0
 * hides or shows only the item right after it in dataSet. Any other header hides or shows every
 * OrderItem whose restaurant id matches the header's restaurant. Both dataSet and
 * displayedPositions belong to the adapter and are changed in place here.
 */
package app.claim.list;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// Header item click
public final class HeaderClickListener implements View.OnClickListener {
    public final ListItem.HeaderItem headerItem;
    public final ClaimListAdapter.HeaderViewHolder holder;
    public final ClaimListAdapter adapter;

    public HeaderClickListener(ListItem.HeaderItem headerItem,
                        ClaimListAdapter.HeaderViewHolder holder,
                        ClaimListAdapter adapter) {
        this.headerItem = headerItem;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The flag flips before anything else, so the branches below read the new state: true
        // means the rows are being hidden.
        headerItem.collapsed = !headerItem.collapsed;

        // Calculate position and items to change visibility for
        final int position = adapter.dataSet.indexOf(headerItem);
        final boolean isChildItem = headerItem.type == 0;

        if (isChildItem) {
            final int start = position + 1;

            if (headerItem.collapsed) {
                // Integer.valueOf selects remove(Object), so the entry equal to start is removed
                // rather than the element at index start.
                adapter.displayedPositions.remove(Integer.valueOf(start));
            } else {
                final int orderStartPos = adapter.displayedPositions.indexOf(position);
                // The child goes right after the header's own entry; if the header is not in
                // displayedPositions, indexOf gives -1 and the child lands at index 0.
                adapter.displayedPositions.add(orderStartPos + 1, start);
            }

        } else {
            // If not, we want to filter by all child orders
            final List<Integer> positions = new ArrayList<>();
            final int groupPosition = adapter.dataSet.indexOf(headerItem);

            for (int i = 0; i < adapter.dataSet.size(); i++) {
                final ListItem item = adapter.dataSet.get(i);

                // Either collapse or expand this order
                if (item instanceof ListItem.OrderItem) {
                    if (Objects.equals(((ListItem.OrderItem) item).order.getRestaurantId(), headerItem.restaurant.getId())) {
                        if (headerItem.collapsed) {
                            adapter.displayedPositions.remove(Integer.valueOf(i));
                        } else {
                            positions.add(i);
                        }
                    }
                }
            }

            // Matches are gathered in ascending dataSet order and inserted as one block after the
            // header; for example, a header shown at index 3 with orders at dataSet 5 and 6 yields
            // [..., header, 5, 6, ...].
            if (!positions.isEmpty()) {
                int index = adapter.displayedPositions.indexOf(groupPosition) + 1;
                adapter.displayedPositions.addAll(index, positions);
            }
        }

        // A full refresh is used because the list may have gained or lost several positions.
        adapter.notifyDataSetChanged();
    }
}
