/*
 * Parses an order's payment in two passes: the loop reads only __typename, then the reader is
 * rewound and PaymentDataAdapter parses the same object into the payment data. Writing is not
 * supported.
 */
package app.checkout

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Builds OrderData.Payment from __typename plus the PaymentData parsed by PaymentDataAdapter.
 */
object PaymentAdapter : Adapter<OrderData.Payment> {
    val typenameFields = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderData.Payment {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(typenameFields)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding returns to the object's start, so PaymentDataAdapter reads the object from its
        // first field.
        reader.rewind()
        val paymentData = PaymentDataAdapter.fromJson(reader, customScalarAdapters)
        // The !! throws when the object had no __typename.
        return OrderData.Payment(__typename!!, paymentData)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderData.Payment) =
        throw UnsupportedOperationException("response adapter")
}
