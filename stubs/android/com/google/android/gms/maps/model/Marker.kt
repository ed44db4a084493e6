// Stand-in for play-services-maps' Marker, the handle on a marker that Google Play services' renderer draws
// (each of its calls goes to that renderer, which this host lacks). The GoogleMap stand-in keeps one for each
// marker added, with the options it was added with. Only the members the app and that map call.
package com.google.android.gms.maps.model

class Marker internal constructor(private val options: MarkerOptions) {
    val position: LatLng get() = options.position
}
