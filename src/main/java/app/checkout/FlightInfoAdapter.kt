package app.checkout

import a6.b_2
import a6.d_2
import a6.o_2
import e6.f_2

object FlightInfoAdapter : b_2<AddressData.FlightInfo> {
    override fun a(reader: f_2, customScalarAdapters: o_2): AddressData.FlightInfo {
        var itemName: String? = null

        while (true) {
            when (reader.a0(RESPONSE_NAMES)) {
                0 -> itemName = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment's fields
        reader.b0()
        // Must stay after the __typename loop and the re-read call above, so FlightInfoDataAdapter
        // takes its fields from that same object.
        val flightInfoData = FlightInfoDataAdapter.a(reader, customScalarAdapters)
        return AddressData.FlightInfo(
            __typename = itemName!!,
            flightInfoData = flightInfoData
        )
    }

    val RESPONSE_NAMES = listOf("__typename")
}
