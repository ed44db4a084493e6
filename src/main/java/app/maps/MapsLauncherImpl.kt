package app.maps

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.remoteconfig.AppConfig
import app.remoteconfig.NavigationLinkMethod

/**
 * Opens Google Maps search for the address, by place id or by coordinates as the remote config's
 * navigationLinkMethod says. A missing place id or coordinates falls back to the address.
 */
class MapsLauncherImpl(
    private val context: Context,
    private val appConfig: AppConfig,
) : MapsLauncher {

    override fun launch(location: String?, placeId: String?, locationLatLng: String) =
        launchMaps(location, placeId, locationLatLng)

    fun launchMaps(location: String?, placeId: String?, locationLatLng: String) {
        val uri = Uri.parse("https://www.google.com/maps/search/").buildUpon().appendQueryParameter("api", "1")
        when (appConfig.navigationLinkMethod) {
            NavigationLinkMethod.CoordinatesMethod ->
                uri.appendQueryParameter("query", locationLatLng.ifEmpty { location.orEmpty() })
            NavigationLinkMethod.PlaceIdMethod -> {
                uri.appendQueryParameter("query", location.orEmpty())
                if (!placeId.isNullOrEmpty()) uri.appendQueryParameter("query_place_id", placeId)
            }
            else -> uri.appendQueryParameter("query", location.orEmpty())
        }
        context.startActivity(Intent(Intent.ACTION_VIEW, uri.build()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
