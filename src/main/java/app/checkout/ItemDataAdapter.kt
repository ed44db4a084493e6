package app.checkout

import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters as o_2
import com.apollographql.apollo3.api.json.JsonReader as f_2

object ItemDataAdapter : b_2<OrderItemData> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: o_2, value: OrderItemData) = throw UnsupportedOperationException("response adapter")
    override fun fromJson(reader: f_2, customScalarAdapters: o_2): OrderItemData {
        var itemName: String? = null
        var itemQuantity: Int? = null
        // Both the list and each element may be null; only name and quantity are required below.
        var itemAdditions: List<OrderItemData.Name?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> itemName = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> itemQuantity = IntAdapter.fromJson(reader, customScalarAdapters)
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

    /**
     * Order must match the when indices: 0 name, 1 quantity, 2 additions.
     */
    val RESPONSE_NAMES = listOf("name", "quantity", "additions")
}
