/*
 * Uses each order's orderHash as its key and ignores the index.
 */
package app.map

import com.telvinor.delivered4all.model.order.domain.Order

internal object OrderHashKeySelector : Function2<Int, Order, Any> {
    override fun invoke(index: Int, order: Order): Any = order.orderHash
}
