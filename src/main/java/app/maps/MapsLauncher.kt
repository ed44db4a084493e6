package app.maps

/**
 * Opens a customer's address in a maps app.
 */
interface MapsLauncher {
    fun launch(location: String?, placeId: String?, locationLatLng: String)
}
