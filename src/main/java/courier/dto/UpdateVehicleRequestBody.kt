/*
 * Request body that updates a courier's vehicleType, shaped like StartPoolingRequestBody.
 */
package courier.dto

import com.google.gson.annotations.SerializedName

data class UpdateVehicleRequestBody(@SerializedName("courierId") val courierId: String, @SerializedName("vehicleType") val vehicleType: String)
