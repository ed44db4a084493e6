// Stand-in for com.google.maps.android.compose (com.google.maps.android:maps-compose), which the
// package registry here does not serve. A map renderer is not rebuilt: GoogleMap is a plain box
// that hosts its content; markers and lines draw nothing. Only the members the app calls.
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

/** Where the map's camera looks. */
class CameraPositionState(
    var position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)
) {
    /** With no map drawn, the move waits as the pending one. */
    private var pendingMove: CameraUpdate? = null

    fun move(update: CameraUpdate) {
        pendingMove = update
    }

    companion object {
        val Saver: Saver<CameraPositionState, CameraPosition> = Saver(
            save = { it.position },
            restore = { CameraPositionState(it) }
        )
    }
}

class MarkerState(var position: LatLng = LatLng(0.0, 0.0))

class MapProperties(val isMyLocationEnabled: Boolean = false)

class MapUiSettings(val zoomControlsEnabled: Boolean = true)

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState,
    properties: MapProperties,
    uiSettings: MapUiSettings,
    content: @Composable () -> Unit
) {
    MapsRenderer.install()
    Box(modifier = modifier.background(Color(0xFFE8E6E1))) {
        content()
    }
}

@Composable
fun Marker(state: MarkerState, icon: BitmapDescriptor? = null) {
}

/** The marker's look is its content, composed in the map's box. */
@Composable
fun MarkerComposable(state: MarkerState, content: @Composable () -> Unit) {
    content()
}

@Composable
fun Polyline(points: List<LatLng>, color: Color = Color.Black) {
}
