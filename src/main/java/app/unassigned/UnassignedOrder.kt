/*
 * Bundles orders with restaurants; nothing here ties the entries of the two lists together.
 */
package app.unassigned

import com.telvinor.delivered4all.model.order.domain.Order

data class UnassignedOrder(
    val orders : List<Order>,
    val restaurants : List<Restaurant>
)
