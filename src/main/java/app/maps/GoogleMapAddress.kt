/*
 * Holds an address with an optional place id and coordinate string, and compares, hashes and
 * prints instances by the values of all three fields.
 */
package app.maps

class GoogleMapAddress(
    val address: String,
    var googleMapPlaceId: String?,
    var coordinatesLatLng: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoogleMapAddress) return false

        if (address != other.address) return false
        if (googleMapPlaceId != other.googleMapPlaceId) return false
        if (coordinatesLatLng != other.coordinatesLatLng) return false

        return true
    }

    override fun hashCode(): Int {
        var result = address.hashCode()
        // A null field hashes as 0; because both nullable fields are var, changing one changes the
        // hash of an instance already stored in a hash set or map.
        result = 31 * result + (googleMapPlaceId?.hashCode() ?: 0)
        result = 31 * result + (coordinatesLatLng?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GoogleMapAddress(" +
                "address=$address, " +
                "googleMapPlaceId=$googleMapPlaceId, " +
                "coordinatesLatLng=$coordinatesLatLng)"
    }
}
