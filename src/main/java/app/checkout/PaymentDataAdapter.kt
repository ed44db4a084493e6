/*
 * Decodes a payment object into PaymentData, reading the currency and amount with the stock
 * adapters and mapping the status string to a PaymentStatus by hand. All three values are required
 * and are checked with !! after the loop.
 */
package app.checkout

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import delivery.PaymentStatus
import com.apollographql.apollo3.api.json.JsonReader

object PaymentDataAdapter : Adapter<PaymentData> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentData) = throw UnsupportedOperationException("response adapter")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentData {
        var currencyCode: String? = null
        var status: PaymentStatus? = null
        var totalAmount: Double? = null

        while (true) {
            // OBJECT_NAMES plays the role RESPONSE_NAMES plays in the other adapters, so branch
            // numbers are positions in it. The status string is compared with each PaymentStatus
            // code in declaration order, and the first match is used.
            when (reader.selectName(OBJECT_NAMES)) {
                0 -> currencyCode = StringAdapter.fromJson(reader, customScalarAdapters)
                // Unrecognised raw values fall back to UNKNOWN__
                1 -> status = reader.nextString()!!.let { str ->
                    PaymentStatus.values().find { status -> str == status.code }
                        ?: PaymentStatus.UNKNOWN__
                }
                2 -> totalAmount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing currencyCode, status or totalAmount makes the matching !! throw
        // NullPointerException.
        return PaymentData(
            currencyCode = currencyCode!!,
            status = status!!,
            totalAmount = totalAmount!!
        )
    }

    val OBJECT_NAMES = listOf(
        "currencyCode", "status", "totalAmount"
    )
}
