// Stand-in for play-services-maps' GoogleMap (com.google.android.gms:play-services-maps is served, but its map
// is drawn by Google Play services' renderer, which this host lacks). A renderer is not rebuilt: the map draws
// nothing; it keeps the markers added, the last camera move and the my-location switch. A tap on its view
// reaches the marker within 24 dp of it, else the map, through the Web Mercator projection that the camera
// gives (256 dp wide at zoom 0). The served model classes and the MapsRenderer delegates stay. Only the
// members the app calls, and markers, which shows what a drawn map would.
package com.google.android.gms.maps

import android.view.View
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.compose.MapsRenderer
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh

class GoogleMap internal constructor(private val view: View) {

    fun interface OnMapClickListener {
        fun onMapClick(point: LatLng)
    }

    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    init {
        MapsRenderer.install()
    }

    private val added = mutableListOf<Marker>()

    /** The markers on the map, what a drawn map would show. */
    val markers: List<Marker> get() = added

    /** The last camera move, as the CameraUpdateFactory delegate of MapsRenderer wrapped it. */
    private var camera: List<*> = listOf(LatLng(0.0, 0.0), 0f)
    private var mapClick: OnMapClickListener? = null
    private var markerClick: OnMarkerClickListener? = null

    /** No location layer is drawn; the switch is kept. */
    var isMyLocationEnabled = false

    fun addMarker(options: MarkerOptions): Marker = Marker(options).also { added += it }

    fun clear() = added.clear()

    fun moveCamera(update: CameraUpdate) {
        camera = ObjectWrapper.unwrap(update.zza()) as List<*>
    }

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        mapClick = listener
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClick = listener
    }

    /** A tap at the view's point: its marker, if one is there, else the map. */
    internal fun tap(x: Float, y: Float) {
        val density = view.resources.displayMetrics.density
        val (centre, scale) = look(256.0 * density)
        val cx = view.width / 2.0
        val cy = view.height / 2.0
        val marker = added.lastOrNull {
            val p = world(it.position)
            hypot(cx + (p[0] - centre[0]) * scale - x, cy + (p[1] - centre[1]) * scale - y) <= 24 * density
        }
        if (marker != null) {
            markerClick?.onMarkerClick(marker)
        } else {
            val wx = centre[0] + (x - cx) / scale
            val wy = centre[1] + (y - cy) / scale
            mapClick?.onMapClick(LatLng(Math.toDegrees(atan(sinh(PI * (1 - 2 * wy)))), wx * 360 - 180))
        }
    }

    /** The world point at the view's centre and the pixels per world width, from the camera's target and zoom or bounds. */
    private fun look(tile: Double): Pair<DoubleArray, Double> = when (val at = camera[0]) {
        is LatLngBounds -> {
            val sw = world(at.southwest)
            val ne = world(at.northeast)
            val padding = 2 * (camera[1] as Int)
            val fit = min((view.width - padding) / (ne[0] - sw[0]), (view.height - padding) / (sw[1] - ne[1]))
            doubleArrayOf((sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2) to min(fit, tile * 2.0.pow(MAX_ZOOM))
        }
        else -> world(at as LatLng) to tile * 2.0.pow((camera[1] as Float).toDouble())
    }

    /** Web Mercator: the point's place in a world of width 1, y down. */
    private fun world(p: LatLng): DoubleArray {
        val s = sin(Math.toRadians(p.latitude))
        return doubleArrayOf((p.longitude + 180) / 360, 0.5 - ln((1 + s) / (1 - s)) / (4 * PI))
    }

    private companion object {
        const val MAX_ZOOM = 21.0
    }
}
