package app.checkout

import a6.b_2
import a6.d_2
import a6.o_2
import e6.f_2

object CustomerDataAdapter : b_2<CustomerData> {
    override fun a(reader: f_2, customScalarAdapters: o_2): CustomerData {
        var address: CustomerData.Address? = null
        var lastName: String? = null
        var location: CustomerData.Location? = null
        var phone: String? = null
        var placeId: String? = null

        while (true) {
            when (reader.a0(RESPONSE_NAMES)) {
                // Unlike location, address gets no outer d_2.b call, and the !! below requires it.
                0 -> address = d_2.c(
                    AddressAdapter,
                    true
                ).a(reader, customScalarAdapters)
                1 -> lastName = d_2.a.a(reader, customScalarAdapters)
                2 -> location = d_2.b(
                    d_2.c(
                        CustomerLocationAdapter,
                        true
                    )
                ).a(reader, customScalarAdapters)
                3 -> phone = d_2.i.a(reader, customScalarAdapters)
                4 -> placeId = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing address or lastName throws NullPointerException; location, phone and placeId
        // may stay null.
        return CustomerData(
            address = address!!,
            lastName = lastName!!,
            location = location,
            phone = phone,
            placeId = placeId
        )
    }

    /**
     * Positions 0 to 4 match the when branches above; keep both in step.
     */
    val RESPONSE_NAMES = listOf("address", "lastName", "location", "phone", "placeId")
}
