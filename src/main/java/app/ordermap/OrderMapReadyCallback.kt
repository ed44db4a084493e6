package app.ordermap

import android.graphics.Bitmap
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
        if (!map.showCustomer(mapData, fragment.customerMarker)) return
        map.setOnMapClickListener { fragment.orderPagerViewModel.showOrderDetailMap(mapData) }
    }
}

/** Puts the customer's marker (with the given icon, if any) on the map and centres it; false without a location. */
fun GoogleMap.showCustomer(mapData: OrderDetailMap, icon: Bitmap?): Boolean {
    val location = mapData.customer.location ?: return false
    val position = LatLng(location.latitude, location.longitude)
    val marker = MarkerOptions().position(position)
    icon?.let { marker.icon(BitmapDescriptorFactory.fromBitmap(it)) }
    addMarker(marker)
    moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
    return true
}
