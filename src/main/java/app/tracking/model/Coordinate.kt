/*
 * Gson model for a latitude and longitude pair under those keys.
 */
package app.tracking.model

import com.google.gson.annotations.SerializedName

data class Coordinate(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double
)
