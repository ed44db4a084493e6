package app.checkout

import a6.b_2
import a6.d_2
import a6.o_2
import e6.f_2

/**
 * Adapter that builds OrderItemData.Name from a single "name" value.
 */
object NameDataAdapter : b_2<OrderItemData.Name> {
    override fun a(reader: f_2, customScalarAdapters: o_2): OrderItemData.Name {
        // Stays null unless index 0 ("name") is read; the !! below then throws
        // NullPointerException.
        var itemName: String? = null

        while (true) {
            when (reader.a0(RESPONSE_NAMES)) {
                0 -> itemName = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        return OrderItemData.Name(
            name = itemName!!
        )
    }

    val RESPONSE_NAMES = listOf("name")
}
