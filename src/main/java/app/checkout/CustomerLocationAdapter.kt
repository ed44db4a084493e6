package app.checkout

import a6.b_2
import a6.d_2
import a6.o_2
import e6.f_2

/**
 * Builds CustomerData.Location2 from __typename plus the location fields parsed by
 * LocationDataAdapter.
 */
object CustomerLocationAdapter : b_2<CustomerData.Location2> {
    val typenameFields = listOf("__typename")

    override fun a(
        reader: f_2,
        customScalarAdapters: o_2,
    ): CustomerData.Location2 {
        var __typename: String? = null
        while (true) {
            when (reader.a0(typenameFields)) {
                0 -> __typename = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment fields are read again from the same object
        reader.b0()
        val locationData = LocationDataAdapter.a(reader, customScalarAdapters)
        // Throws NullPointerException when __typename was never read.
        return CustomerData.Location2(__typename!!, locationData)
    }
}
