package app.checkout

import a6.b_2
import a6.d_2
import a6.o_2
import e6.f_2

/**
 * Builds OrderData.Customer from __typename plus the fields parsed by CustomerDataAdapter.
 */
object CustomerAdapter : b_2<OrderData.Customer> {
    val typenameFields = listOf("__typename")

    override fun a(
        reader: f_2,
        customScalarAdapters: o_2,
    ): OrderData.Customer {
        var __typename: String? = null
        while (true) {
            when (reader.a0(typenameFields)) {
                0 -> __typename = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment fields are read again from the same object
        reader.b0()
        val customerData = CustomerDataAdapter.a(reader, customScalarAdapters)
        // A missing __typename throws NullPointerException.
        return OrderData.Customer(__typename!!, customerData)
    }
}
