package app.claim.list

import app.unassigned.Restaurant
import com.telvinor.delivered4all.model.order.domain.Order

/**
 * One row of the claim list: a restaurant header, one of its orders, or the row saying that the
 * restaurant has no orders or none that match the search.
 */
sealed class ListItem {

    /**
     * A restaurant with the number of its orders listed. A header without orders (type 0) is
     * followed by exactly one no-orders or not-found row. collapsed is flipped by each tap on the
     * header; true means its rows are hidden.
     */
    class HeaderItem(@JvmField val restaurant: Restaurant, val count: Int) : ListItem() {
        val orderCount: Int get() = count
        @JvmField val type: Int = if (count == 0) 0 else 1
        @JvmField var collapsed: Boolean = false
    }

    /**
     * An order, numbered from 1 within its restaurant. isClaimed is true while a claim or unclaim
     * request for it runs.
     */
    class OrderItem(@JvmField val order: Order, val sequenceNumber: Int) : ListItem() {
        var isClaimed: Boolean = false
    }

    class NoOrdersItem : ListItem()

    class NotFoundItem : ListItem()
}
