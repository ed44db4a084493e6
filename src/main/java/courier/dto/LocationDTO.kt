/*
 * Latitude and longitude as non-nullable Doubles, shared by customers and restaurants.
 */
package courier.dto

import com.google.gson.annotations.SerializedName

data class LocationDTO(@SerializedName("latitude") var latitude: Double,
                       @SerializedName("longitude") var longitude: Double)
