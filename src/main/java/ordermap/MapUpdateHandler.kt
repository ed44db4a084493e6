package ordermap

import androidx.lifecycle.Observer
import com.google.android.gms.maps.SupportMapFragment
import com.telvinor.delivered4all.model.order.domain.OrderDetailMap
import com.telvinor.delivered4all.order.ui.maps.OrderDetailMapFragment

/**
 * Draws new map data on the screen's map once it is ready, with the user's location when known.
 */
internal class MapUpdateHandler(private val fragment: OrderDetailMapFragment) : Observer<OrderDetailMap> {
    override fun onChanged(value: OrderDetailMap) {
        val mapFragment = fragment.childFragmentManager.fragments.filterIsInstance<SupportMapFragment>().firstOrNull()
        mapFragment?.getMapAsync { googleMap ->
            googleMap.clear()
            fragment.updateMap(googleMap, value, fragment.viewModel.userLocation)
        }
    }
}
