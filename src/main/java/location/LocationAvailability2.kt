/*
 * Holds the permission grant, provider availability and an optional failure reason; isAvailable is
 * true only when both flags are.
 */
package location

data class LocationAvailability2(
    val permissionGranted: Boolean,
    val locationAvailable: Boolean,
    val locationException: Exception? = null
) {
    val isAvailable
        get() = permissionGranted && locationAvailable

    override fun toString() =
        "LocationAvailability(permissionGranted=$permissionGranted, locationAvailable=$locationAvailable, locationException=$locationException)"
}
