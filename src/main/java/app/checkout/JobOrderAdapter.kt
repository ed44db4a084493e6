/*
 * Builds the order of a delivery job in two passes. A first pass reads __typename; the reader then
 * rewinds to the object's start, and OrderDataAdapter reads every order field in a second pass.
 * DeliveryJobAdapter wraps this adapter with obj(true) so the reader can rewind.
 */
package app.checkout

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object JobOrderAdapter : Adapter<DeliveryPoolData.Order> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryPoolData.Order) = throw UnsupportedOperationException("response adapter")
    val typenameFields = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): DeliveryPoolData.Order {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(typenameFields)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment fields are read again from the same object
        reader.rewind()
        // Inside OrderDataAdapter, customer, items and payment are each buffered again for their
        // own rewinds.
        val orderData = OrderDataAdapter.fromJson(reader, customScalarAdapters)
        return DeliveryPoolData.Order(__typename!!, orderData)
    }
}
