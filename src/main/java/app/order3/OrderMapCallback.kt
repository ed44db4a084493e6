/*
 * Once an OrderDetailMap arrives, requests the map asynchronously and passes the data and the
 * fragment to an OrderMapReadyCallback; nothing happens while mapFragment is null.
 */
package app.order3

import app.ordermap.OrderMapReadyCallback
import com.telvinor.delivered4all.model.order.domain.OrderDetailMap

class OrderMapCallback(val fragment: OrderFragment) : Function1<OrderDetailMap, Unit> {
    override fun invoke(it: OrderDetailMap) {
        fragment.mapFragment?.getMapAsync(OrderMapReadyCallback(it, fragment))
    }
}
