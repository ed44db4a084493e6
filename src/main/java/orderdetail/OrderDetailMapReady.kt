package orderdetail

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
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
        val location = detailMap.customer.location ?: return
        val position = LatLng(location.latitude, location.longitude)
        val marker = MarkerOptions().position(position)
        fragment.markerBitmap?.let { marker.icon(BitmapDescriptorFactory.fromBitmap(it)) }
        map.addMarker(marker)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
        map.setOnMarkerClickListener {
            fragment.orderDetailViewModel.setOrderDetailMap(detailMap)
            true
        }
    }
}
