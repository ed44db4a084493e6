/*
 * Gson request body that sends one connection status string under the JSON key
 * courierConnectionStatus.
 */
package app.courier

import com.google.gson.annotations.SerializedName

data class ConnectionStatusRequestBody(
    @SerializedName("courierConnectionStatus") val courierConnectionStatus: String
)
