/*
 * Request body that sends a courier's new order status. The Kotlin property orderStatus is
 * serialized under the JSON key status.
 */
package courier.dto

import com.google.gson.annotations.SerializedName
import com.telvinor.delivered4all.model.order.dto.OrderStatusDTO

data class OrderStatusRequestBody(
  @SerializedName("courierId") val courierId: String,
  @SerializedName("status") val orderStatus: OrderStatusDTO
)
