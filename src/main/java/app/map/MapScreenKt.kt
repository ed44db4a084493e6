/*
 * Shows a Google map of restaurant and customer positions, fits the camera around them and draws a
 * route line. MapContent places restaurant and numbered customer markers. When both groups are
 * non-empty it either hands a UserLocationCallback to fetchLastUserLocation, when location
 * permission is granted, or fits the camera at once. Every fit goes through moveCameraToBounds,
 * which uses buildBounds to make one LatLngBounds over all points and moves the shared
 * CameraPositionState.
 */
package app.map

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import com.telvinor.delivered4all.R
import bag.sheetPeekHeight
import app.theme.LocalAppTypography

/**
 * getOrderSequenceNumberToDisplay maps a customer's index in customersLocations to its marker
 * label; polylines are drawn only when restaurants and customers are both present, even if
 * polylines itself is non-empty.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MapContent(
    restaurantsLocation: Set<LatLng>,
    customersLocations: List<LatLng>,
    polylines: List<LatLng>,
    fetchLastUserLocation: ((Location?) -> Unit) -> Unit,
    getOrderSequenceNumberToDisplay: (position: Int) -> String,
) {
    val permissionState =
        rememberPermissionState(permission = Manifest.permission.ACCESS_FINE_LOCATION)
    // Saved with the library Saver so the camera position survives activity recreation; this same
    // state object is the one later camera moves update.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState()
    }
    val context = LocalContext.current

    // Bottom padding of sheetPeekHeight minus 8.dp lets the map reach 8.dp into the area of that
    // peek height.
    val googleMapModifier = Modifier
        .fillMaxSize()
        .padding(bottom = sheetPeekHeight - 8.dp)
    val mapProperties =
        if (permissionState.status == PermissionStatus.Granted) MapProperties(isMyLocationEnabled = true)
        else MapProperties(isMyLocationEnabled = false)


    val mapUiSettings = MapUiSettings(zoomControlsEnabled = false)

    GoogleMap(
        modifier = googleMapModifier,
        cameraPositionState = cameraPositionState,
        properties = mapProperties,
        uiSettings = mapUiSettings
    ) {

        RestaurantMarkers(restaurantsLocation)
        CustomerMarkers(customersLocations, getOrderSequenceNumberToDisplay)

        // Fitting needs points in both groups; with either collection empty, the camera and the
        // polyline are left untouched.
        if (restaurantsLocation.isNotEmpty() && customersLocations.isNotEmpty()) {
            // Checked directly here rather than through permissionState, so fetchLastUserLocation
            // is called only when the grant is present at this moment.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {

                // The camera moves only when fetchLastUserLocation invokes the callback; a null
                // location still fits restaurants and customers.
                fetchLastUserLocation(
                    UserLocationCallback(
                        cameraUpdater = cameraPositionState,
                        restaurantsLocation = restaurantsLocation,
                        customersLocations = customersLocations
                    )
                )
            } else {
                moveCameraToBounds(
                    cameraUpdater = cameraPositionState,
                    restaurantsLocation = restaurantsLocation,
                    customersLocations = customersLocations,
                    userLocation = null
                )
            }
            if (polylines.isNotEmpty()) {
                Polyline(
                    points = polylines,
                    color = Color.Black,
                )
            }
        }
    }
}

@Composable
fun CustomerMarkers(
    customersLocations: List<LatLng>,
    getOrderSequenceNumberToDisplay: (position: Int) -> String
) {
    // Position in the list decides the label: index 0 asks getOrderSequenceNumberToDisplay(0), so
    // reordering customersLocations changes which label each point shows.
    customersLocations.forEachIndexed { index, customerLocation ->
        MarkerComposable(state = MarkerState(
            position = customerLocation
        ),
            content = {
                val orderNumberToDisplay = getOrderSequenceNumberToDisplay(index)
                Box(contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_order_marker_dark),
                        contentDescription = "",
                    )

                    Text(
                        text = orderNumberToDisplay,
                        color = Color.White,
                        style = LocalAppTypography.current.numberStyle,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .align(Alignment.TopCenter)
                    )
                }
            })
    }
}

@Composable
fun RestaurantMarkers(restaurantsLocation: Set<LatLng>) {
    val context = LocalContext.current
    // If the drawable cannot be loaded, icon and bitmapDescriptor are null and the markers fall
    // back to the map's default pin.
    val icon = ContextCompat.getDrawable(context, R.drawable.ic_marker_restaurant)?.toBitmap()
    val bitmapDescriptor = icon?.let { BitmapDescriptorFactory.fromBitmap(it) }
    // Restaurants arrive as a Set, so two entries with equal coordinates produce a single marker.
    restaurantsLocation.forEach { position ->
        Marker(state = MarkerState(position = position), icon = bitmapDescriptor)
    }
}

/**
 * Fits the camera so every point gathered by buildBounds is visible; the padding given to
 * newLatLngBounds is in pixels.
 */
fun moveCameraToBounds(
    cameraUpdater: CameraPositionState,
    restaurantsLocation: Set<LatLng>,
    customersLocations: List<LatLng>,
    userLocation: LatLng?,
) {

    // If the first move throws for any reason, it is retried once with 48 instead of 182 pixels of
    // padding; an exception from the retry is not caught.
    try {
        cameraUpdater.move(
            CameraUpdateFactory.newLatLngBounds(
                buildBounds(
                    restaurantsLocation,
                    customersLocations,
                    userLocation,
                ), 182
            )
        )
    } catch (e: Exception) {
        cameraUpdater.move(
            CameraUpdateFactory.newLatLngBounds(
                buildBounds(
                    restaurantsLocation,
                    customersLocations,
                    userLocation,
                ), 48
            )
        )
    }
}

/**
 * The Builder grows one rectangle to contain every included point, so a distant user location
 * widens the view for all; build throws when nothing was included, which callers here avoid by
 * requiring non-empty restaurants and customers.
 */
fun buildBounds(
    restaurantsLocation: Set<LatLng>,
    customersLocations: List<LatLng>,
    userLocation: LatLng?,
): LatLngBounds {
    val latLngBounds = LatLngBounds.Builder()
    restaurantsLocation.forEach(latLngBounds::include)
    customersLocations.forEach(latLngBounds::include)
    userLocation?.let(latLngBounds::include)

    return latLngBounds.build()
}
