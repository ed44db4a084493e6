package app.checkout

import a6.b_2
import a6.d_2
import a6.o_2
import e6.f_2

object AddressDataAdapter : b_2<AddressData> {
    override fun a(reader: f_2, customScalarAdapters: o_2): AddressData {
        var city: String? = null
        var postcode: String? = null
        var streetName: String? = null
        var streetNumber: String? = null
        var companyName: String? = null
        // Left null when the key never appears, since only the matching branch assigns it.
        var buildingInfo: AddressData.BuildingInfo? = null
        var flightInfo: AddressData.FlightInfo? = null

        while (true) {
            // Branch numbers are positions in RESPONSE_NAMES, so reordering that list routes
            // values into the wrong fields without any error.
            when (reader.a0(RESPONSE_NAMES)) {
                0 -> city = d_2.a.a(reader, customScalarAdapters)
                1 -> postcode = d_2.a.a(reader, customScalarAdapters)
                2 -> streetName = d_2.a.a(reader, customScalarAdapters)
                3 -> streetNumber = d_2.a.a(reader, customScalarAdapters)
                4 -> companyName = d_2.i.a(reader, customScalarAdapters)
                5 -> buildingInfo = d_2.b(
                    d_2.c(
                        BuildingInfoAdapter,
                        true
                    )
                ).a(reader, customScalarAdapters)
                6 -> flightInfo = d_2.b(
                    d_2.c(
                        FlightInfoAdapter,
                        true
                    )
                ).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing city, postcode, streetName or streetNumber throws NullPointerException here;
        // the other three may stay null.
        return AddressData(
            city = city!!,
            postcode = postcode!!,
            streetName = streetName!!,
            streetNumber = streetNumber!!,
            companyName = companyName,
            buildingInfo = buildingInfo,
            flightInfo = flightInfo
        )
    }

    val RESPONSE_NAMES = listOf(
        "city", "postcode", "streetName", "streetNumber", "companyName", "buildingInfo", "flightInfo"
    )
}
