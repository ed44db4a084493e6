package app.common

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import logging.LogHolder

/**
 * Multi-stop Google Maps directions for the bag's navigation button. (GoogleMapsLauncher.kt, whose
 * class carries compiled ConstraintLayout chain code, stays out of the build; this object takes
 * its name for the callers.)
 */
object GoogleMapsLauncher {

    fun openDirections(context: Context, destination: String, waypoints: List<String> = emptyList()) =
        open(context, destination, null, waypoints, emptyList())

    fun openDirectionsWithPlaceIds(
        context: Context,
        destination: String,
        destinationPlaceId: String,
        waypoints: List<String>,
        waypointsPlaceIds: List<String>
    ) = open(context, destination, destinationPlaceId, waypoints, waypointsPlaceIds)

    private fun open(
        context: Context,
        destination: String,
        destinationPlaceId: String?,
        waypoints: List<String>,
        waypointsPlaceIds: List<String>
    ) {
        val uri = StringBuilder("https://www.google.com/maps/dir/?api=1&destination=").append(Uri.encode(destination))
        if (!destinationPlaceId.isNullOrBlank()) uri.append("&destination_place_id=").append(destinationPlaceId)
        if (waypoints.isNotEmpty()) uri.append("&waypoints=").append(waypoints.joinToString("|") { Uri.encode(it) })
        if (waypointsPlaceIds.isNotEmpty()) uri.append("&waypoint_place_ids=").append(waypointsPlaceIds.joinToString("|"))
        LogHolder.logger?.logDebug(GoogleMapsLauncher::class.java.name, "Redirect to google maps: $uri")
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // No installed app can open the directions
        }
    }
}
