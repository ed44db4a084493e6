package app.ordermap

import app.order3.OrderFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.telvinor.delivered4all.model.order.domain.OrderDetailMap

/**
 * Shows the customer's location on the order's small map; a tap on the map opens the map screen
 * for the order.
 */
class OrderMapReadyCallback(
    private val mapData: OrderDetailMap,
    private val fragment: OrderFragment,
) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        val location = mapData.customer.location ?: return
        val position = LatLng(location.latitude, location.longitude)
        val marker = MarkerOptions().position(position)
        fragment.customerMarker?.let { marker.icon(BitmapDescriptorFactory.fromBitmap(it)) }
        map.addMarker(marker)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
        map.setOnMapClickListener { fragment.orderPagerViewModel.showOrderDetailMap(mapData) }
    }
}
