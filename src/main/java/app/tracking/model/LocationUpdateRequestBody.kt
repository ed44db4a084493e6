/*
 * Location report payload that pairs a coordinate with an optional horizontal accuracy.
 */
package app.tracking.model

import com.google.gson.annotations.SerializedName

data class LocationUpdateRequestBody(
    @SerializedName("coordinate")
    val coordinate: Coordinate,
    @SerializedName("horizontalAccuracy")
    val horizontalAccuracy: Double?
)
