package app.checkout

import a6.b_2
import a6.d_2
import a6.o_2
import e6.f_2

object ItemDataAdapter : b_2<OrderItemData> {
    override fun a(reader: f_2, customScalarAdapters: o_2): OrderItemData {
        var itemName: String? = null
        var itemQuantity: Int? = null
        // Both the list and each element may be null; only name and quantity are required below.
        var itemAdditions: List<OrderItemData.Name?>? = null

        while (true) {
            when (reader.a0(RESPONSE_NAMES)) {
                0 -> itemName = d_2.a.a(reader, customScalarAdapters)
                1 -> itemQuantity = d_2.b.a(reader, customScalarAdapters)
                2 -> itemAdditions = d_2.b(
                    d_2.a(
                        d_2.b(
                            d_2.c(NameDataAdapter, false)
                        )
                    )
                ).a(reader, customScalarAdapters)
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
