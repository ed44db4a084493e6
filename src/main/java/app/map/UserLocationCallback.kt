/*
 * Receives the device location from fetchLastUserLocation and fits the map camera; a non-null
 * location is converted to LatLng and added to the bounds together with restaurants and customers.
 */
package app.map

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

class UserLocationCallback(
    private val cameraUpdater: CameraPositionState,
    private val restaurantsLocation: Set<LatLng>,
    private val customersLocations: List<LatLng>
) : Function1<Location?, Unit> {
    override fun invoke(location: Location?) {
        // Only latitude and longitude are used, and a device far from every order widens the
        // fitted view to include it.
        if (location != null) {
            moveCameraToBounds(
                cameraUpdater = cameraUpdater,
                restaurantsLocation = restaurantsLocation,
                customersLocations = customersLocations,
                userLocation = LatLng(location.latitude, location.longitude)
            )
        } else {
            /**
             * If location is null we will not add user location in bounds to show all markers
             * */
            moveCameraToBounds(
                cameraUpdater = cameraUpdater,
                restaurantsLocation = restaurantsLocation,
                customersLocations = customersLocations,
                userLocation = null
            )
        }
    }
}
