/*
 * Turns an index into a transformed value by reading the order at that index and passing both to
 * the transform.
 */
package app.map

import com.telvinor.delivered4all.model.order.domain.Order

internal class IndexedItemMapper(
    private val transform: Function2<Int, Order, Any>,
    private final val items: List<Order>
) : Function1<Int, Any> {
    override operator fun invoke(index: Int): Any {
        return this.transform.invoke(index, this.items.get(index));
    }
}
