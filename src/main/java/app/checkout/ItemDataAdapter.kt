/*
 * Decodes an order item's name, quantity and optional list of additions into OrderItemData; name
 * and quantity are required and are checked with !! after the loop.
 */
package app.checkout

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object ItemDataAdapter : Adapter<OrderItemData> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderItemData) = throw UnsupportedOperationException("response adapter")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderItemData {
        var itemName: String? = null
        var itemQuantity: Int? = null
        var itemAdditions: List<OrderItemData.Name?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> itemName = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> itemQuantity = IntAdapter.fromJson(reader, customScalarAdapters)
                // Reading outward: the list itself may be null, each element may be null, and each
                // non-null element is decoded by NameDataAdapter unbuffered, since that adapter
                // never rewinds; for example [{"name":"x"}, null] gives a list of Name("x") and
                // null.
                2 -> itemAdditions = NameDataAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return OrderItemData(
            name = itemName!!,
            quantity = itemQuantity!!,
            additions = itemAdditions,
        )
    }

    val RESPONSE_NAMES = listOf("name", "quantity", "additions")
}
