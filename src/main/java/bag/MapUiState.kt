/*
 * Holds map points; restaurant locations are a Set, so duplicates collapse.
 */
package bag

import com.google.android.gms.maps.model.LatLng

data class MapUiState(
    val restaurantsLocation: Set<LatLng> = emptySet(),
    val customersLocations: List<LatLng> = emptyList(),
    val polylines: List<LatLng> = emptyList(),
)
