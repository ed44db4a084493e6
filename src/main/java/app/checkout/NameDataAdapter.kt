/*
 * Decodes one element of an item's additions list, reading only the name key into
 * OrderItemData.Name. ItemDataAdapter wraps it in obj(false), which is enough because this adapter
 * never rewinds.
 */
package app.checkout

import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object NameDataAdapter : b_2<OrderItemData.Name> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderItemData.Name) = throw UnsupportedOperationException("response adapter")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderItemData.Name {
        var itemName: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> itemName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the element object has no name key, the !! throws NullPointerException.
        return OrderItemData.Name(
            name = itemName!!
        )
    }

    val RESPONSE_NAMES = listOf("name")
}
