/*
 * Payment summary with a nullable status and a Double total. The currency code is a separate
 * string, so the amount carries no currency of its own.
 */
package courier.dto

import com.google.gson.annotations.SerializedName
import com.telvinor.delivered4all.model.order.dto.PaymentStatusDTO

data class PaymentDTO(@SerializedName("status") var status: PaymentStatusDTO?,
                      @SerializedName("totalAmount") var totalAmount: Double?,
                      @SerializedName("currencyCode") var currencyCode: String?)
