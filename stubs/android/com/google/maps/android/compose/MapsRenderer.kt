// Stand-in for the maps renderer that Google Play services supplies at run time (MapsInitializer
// loads it from the device), which this host lacks. A renderer is not rebuilt: the served
// play-services-maps factories get delegates whose camera updates and marker icons are plain
// wrapped values, so that the app's calls to CameraUpdateFactory and BitmapDescriptorFactory run.
package com.google.maps.android.compose

import android.graphics.Bitmap
import android.os.IBinder
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PinConfig

internal object MapsRenderer {
    private var installed = false

    @Synchronized
    fun install() {
        if (installed) return
        installed = true
        CameraUpdateFactory.zza(CameraUpdates)
        BitmapDescriptorFactory.zza(Descriptors)
    }

    private fun wrap(vararg value: Any?): IObjectWrapper = ObjectWrapper.wrap(value.toList())

    private object CameraUpdates : ICameraUpdateFactoryDelegate {
        override fun asBinder(): IBinder? = null
        override fun newCameraPosition(position: CameraPosition) = wrap(position)
        override fun newLatLng(latLng: LatLng) = wrap(latLng)
        override fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = wrap(bounds, padding)
        override fun newLatLngBoundsWithSize(bounds: LatLngBounds, width: Int, height: Int, padding: Int) = wrap(bounds, width, height, padding)
        override fun newLatLngZoom(latLng: LatLng, zoom: Float) = wrap(latLng, zoom)
        override fun scrollBy(x: Float, y: Float) = wrap(x, y)
        override fun zoomBy(amount: Float) = wrap(amount)
        override fun zoomByWithFocus(amount: Float, x: Int, y: Int) = wrap(amount, x, y)
        override fun zoomIn() = wrap("in")
        override fun zoomOut() = wrap("out")
        override fun zoomTo(zoom: Float) = wrap(zoom)
    }

    /** Marker icons: default, hue, asset, bitmap, file, path, pin, resource. */
    private object Descriptors : zzi {
        override fun asBinder(): IBinder? = null
        override fun zzd() = wrap()
        override fun zze(hue: Float) = wrap(hue)
        override fun zzf(asset: String) = wrap(asset)
        override fun zzg(image: Bitmap) = wrap(image)
        override fun zzh(file: String) = wrap(file)
        override fun zzi(path: String) = wrap(path)
        override fun zzj(pin: PinConfig) = wrap(pin)
        override fun zzk(resource: Int) = wrap(resource)
    }
}
