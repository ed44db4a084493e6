package courier.dto

import com.google.gson.annotations.SerializedName
import com.telvinor.delivered4all.model.order.dto.UpdateOrderStatusFailureReasonDTO

/**
 * Reason why an order status update failed.
 */
data class UpdateOrderStatusResponseErrorBody(@SerializedName("reason") var reason: UpdateOrderStatusFailureReasonDTO?)
