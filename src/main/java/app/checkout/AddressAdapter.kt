package app.checkout

import a6.b_2
import a6.d_2
import a6.o_2
import e6.f_2

object AddressAdapter : b_2<CustomerData.Address> {
    override fun a(reader: f_2, customScalarAdapters: o_2): CustomerData.Address {
        var itemName: String? = null

        while (true) {
            when (reader.a0(RESPONSE_NAMES)) {
                0 -> itemName = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment's fields
        reader.b0()
        // Runs after the __typename loop and the re-read call, so AddressDataAdapter sees the
        // object's address fields as well.
        val addressData = AddressDataAdapter.a(reader, customScalarAdapters)
        return CustomerData.Address(
            __typename = itemName!!,
            addressData = addressData
        )
    }

    val RESPONSE_NAMES = listOf("__typename")
}
