/*
 * Implements LocationServiceHandler by starting and stopping LocationTrackingService as a
 * foreground service, and reports the service's own running flag as the enabled state.
 */
package app.services

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import location.LocationServiceHandler
import com.telvinor.delivered4all.location.LocationTrackingService

class LocationModule(private val context: Context) : LocationServiceHandler {

    override fun enable() {
        try {
            ContextCompat.startForegroundService(
                context,
                Intent(context, LocationTrackingService::class.java)
            )
        } catch (e: Exception) {
            // A start failure is only logged, never rethrown. From Android 12 it is logged as a
            // background start; earlier versions log it through Log.wtf together with the
            // exception.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Log.e("LocationModule", "Tried to start location service when app is in the background")
            } else {
                Log.wtf("LocationModule", "Location service can't start because of $e")
            }
        }
    }

    override fun disable() {
        context.stopService(Intent(context, LocationTrackingService::class.java))
    }

    override fun isEnabled(): Boolean {
        // Reads a static flag kept by the service, so this reflects what the service set, not
        // whether enable succeeded.
        return LocationTrackingService.running
    }
}
