/*
 * Start request body that pairs a courierId with its vehicleType, both required strings.
 */
package courier.dto

import com.google.gson.annotations.SerializedName

data class StartPoolingRequestBody(@SerializedName("courierId") val courierId: String, @SerializedName("vehicleType") val vehicleType: String)
