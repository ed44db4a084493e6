/*
 * Sends a courier's desired sequence as an ordered list of strings.
 */
package courier.dto

import com.google.gson.annotations.SerializedName

data class UpdateOrderSequenceRequestBody(@SerializedName("courierId") val courierId: String, @SerializedName("sequence") val sequence: List<String>)
