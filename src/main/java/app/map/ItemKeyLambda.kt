/*
 * Returns null for every index, after a list lookup that throws when the index is out of range.
 */
package app.map

import com.telvinor.delivered4all.model.order.domain.Order

internal class ItemKeyLambda(
    private final val items: List<Order>
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? {
        items.get(index)
        return null
    }
}
