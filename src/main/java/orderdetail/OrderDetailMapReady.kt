package orderdetail

import app.ordermap.showCustomer
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment
import com.telvinor.delivered4all.model.order.domain.OrderDetailMap

/**
 * Shows the customer's location on the detail's small map; a tap on the marker opens the map
 * screen for the order.
 */
class OrderDetailMapReady(
    private val detailMap: OrderDetailMap,
    private val fragment: CybeToDetailFragment,
) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        if (!map.showCustomer(detailMap, fragment.markerBitmap)) return
        map.setOnMarkerClickListener {
            fragment.orderDetailViewModel.setOrderDetailMap(detailMap)
            true
        }
    }
}
