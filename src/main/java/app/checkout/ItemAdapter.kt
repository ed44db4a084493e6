/*
 * Builds OrderData.Item by first reading only __typename from the item object, then rewinding to
 * its start so ItemDataAdapter can read the full item fields. OrderDataAdapter supplies the needed
 * rewindable reader by wrapping this adapter with obj(true) for each list element.
 */
package app.checkout

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ItemAdapter : Adapter<OrderData.Item> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderData.Item) = throw UnsupportedOperationException("response adapter")
    val typenameFields = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): OrderData.Item {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(typenameFields)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment fields are read again from the same object
        reader.rewind()
        val orderItemData = ItemDataAdapter.fromJson(reader, customScalarAdapters)
        // An item object without __typename throws a NullPointerException here.
        return OrderData.Item(__typename!!, orderItemData)
    }
}
