/*
 * Groups an order with four flags: first order, start delivery, complete delivery and next pool.
 */
package app.order

import com.telvinor.delivered4all.model.order.domain.Order

data class OrderDetailData(
    val order: Order,
    val isFirstOrder: Boolean,
    val startDelivery: Boolean,
    val completeDelivery: Boolean,
    val isNextPool: Boolean
)
