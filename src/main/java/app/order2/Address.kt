/*
 * Holds a parcelable delivery address, with optional building and flight details, and formats its
 * street, postcode and city as one line.
 */
package app.order2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    val postcode: String,
    val city: String,
    val streetNumber: String,
    val streetName: String,
    val companyName: String?,
    val buildingInfo: BuildingInfo?,
    val flightInfo: FlightInfo?
) : Parcelable {
    /**
     * Blank parts are skipped, and a separator is added only once the builder holds text, so
     * streetName "High St", streetNumber "12", a blank postcode and city "Leeds" give "High St 12,
     * Leeds".
     */
    fun toDisplayString(): String {
        return StringBuilder().apply {
            if (streetName.isNotBlank()) {
                append(streetName)
            }
            if (streetNumber.isNotBlank()) {
                if (isNotBlank()) append(" ")
                append(streetNumber)
            }
            if (postcode.isNotBlank()) {
                if (isNotBlank()) append(", ")
                append(postcode)
            }

            if (city.isNotBlank()) {
                if (isNotBlank()) append(", ")
                append(city)
            }
        }.toString()
    }
}
