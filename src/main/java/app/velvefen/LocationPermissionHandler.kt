/*
 * Requests fine location permission through the fragment's launcher. If launching throws, it
 * records the error in Crashlytics and turns tracking off.
 */
package app.velvefen

import android.Manifest.permission.ACCESS_FINE_LOCATION
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.telvinor.delivered4all.commons.permissions.velvefen.ui.VelveFenFragment

class LocationPermissionHandler(
  val fragment: VelveFenFragment,
) : (Boolean) -> Unit {
  override fun invoke(displayCustomDialog: Boolean) {
    try {
      fragment.permissionLauncher.launch(ACCESS_FINE_LOCATION)
    } catch (exception: Exception) {
      // A Crashlytics custom key is not sent on its own; it is attached to later crash reports.
      Firebase.crashlytics.setCustomKey("location_permission", exception.toString())
      fragment.viewModel.onTrackingChanged(toggleOn = false) // if asking for the permission fails, turn tracking off
    }
  }
}
