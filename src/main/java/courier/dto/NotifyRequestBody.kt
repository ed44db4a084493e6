/*
 * Request body that identifies the courier by courierId for a notify call.
 */
package courier.dto

import com.google.gson.annotations.SerializedName

data class NotifyRequestBody(@SerializedName("courierId") val courierId: String)
