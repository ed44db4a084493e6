package app.order3

import android.content.Intent
import android.provider.Settings
import android.view.View
import app.wrappers.ContextUtils
import location.LocationAvailability2

/**
 * Tap on the "location unusable" warning: opens the app's settings when the permission is missing,
 * else the system location settings.
 */
class LocationUnusableClickListener(
    private val availability: LocationAvailability2,
    private val fragment: OrderFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        if (!availability.permissionGranted) {
            ContextUtils.openAppSettings(context)
        } else {
            context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }
}
