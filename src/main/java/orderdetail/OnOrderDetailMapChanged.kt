/*
 * For each new map data value, requests the fragment's map asynchronously with an
 * OrderDetailMapReady carrying that data; nothing happens without a map fragment.
 */
package orderdetail

import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment
import com.telvinor.delivered4all.model.order.domain.OrderDetailMap

class OnOrderDetailMapChanged(
   private val fragment: CybeToDetailFragment
): (OrderDetailMap) -> Unit {

    override fun invoke(detailMap: OrderDetailMap) {
        fragment.mapFragment?.getMapAsync(OrderDetailMapReady(detailMap, fragment))
    }
}
