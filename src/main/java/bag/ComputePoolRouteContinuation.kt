/*
 * Asks the repository for a route to the given waypoint and decodes the returned encoded polyline
 * into LatLng points. It then replaces the map state with those points and the two point sets
 * passed in. A failed request leaves uiState untouched.
 */
package bag

import app.courier2.Result
import com.google.android.gms.maps.model.LatLng
import com.telvinor.delivered4all.model.maps.domain.CourierWaypoint
import kotlinx.coroutines.flow.update

internal suspend fun BagViewModelImpl.computePoolRoute(
    waypoint: CourierWaypoint,
    visiblePoints: Set<LatLng>,
    polylinesPoints: List<LatLng>
) {
    when (val result = orderRepository.computePoolRoute(waypoint)) {
        is Result.Success -> {
            // Decode the encoded polyline: 5-bit chunks per coordinate delta, 1e-5 degree precision.
            val encodedPolyline = result.value.polyline.encodedPolyline
            val length = encodedPolyline.length
            val decodedPoints = ArrayList<LatLng>()
            var index = 0
            var lat = 0
            var lng = 0
            while (index < length) {
                // accumulated starts at 1 while each chunk has 64 subtracted instead of 63, so the
                // extra 1 cancels out. For the single character '?' (code 63), the chunk is -1,
                // accumulated becomes 0 and the loop stops.
                var accumulated = 1
                var shift = 0
                var chunk: Int
                do {
                    chunk = encodedPolyline[index++].code - 63 - 1
                    accumulated += chunk shl shift
                    shift += 5
                } while (chunk >= 0x1f)
                // The lowest bit carries the sign: an odd value is shifted and inverted, so 3
                // gives (1).inv() = -2, while an even 4 gives 2. lat and lng are running sums of
                // these deltas.
                lat += if (accumulated and 1 != 0) (accumulated shr 1).inv() else accumulated shr 1

                accumulated = 1
                shift = 0
                do {
                    chunk = encodedPolyline[index++].code - 63 - 1
                    accumulated += chunk shl shift
                    shift += 5
                } while (chunk >= 0x1f)
                lng += if (accumulated and 1 != 0) (accumulated shr 1).inv() else accumulated shr 1

                // The integer sums are scaled back to degrees, so lat 3850000 becomes 38.5.
                decodedPoints.add(LatLng(lat * 1e-5, lng * 1e-5))
            }

            val polylinePoint = ArrayList<LatLng>()
            polylinePoint.addAll(decodedPoints.toList())
            uiStateFlow.update {
                // MapUiState is built fresh, so any field not set here goes back to its
                // constructor default instead of being kept.
                it.copy(
                    mapUiState = MapUiState(
                        restaurantsLocation = visiblePoints,
                        customersLocations = polylinesPoints,
                        polylines = polylinePoint
                    )
                )
            }
        }

        is Result.Failure -> {
            // Route errors are ignored; the map keeps its previous state.
        }
    }
}
