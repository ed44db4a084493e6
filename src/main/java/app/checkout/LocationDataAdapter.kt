package app.checkout

import a6.b_2
import a6.d_2
import a6.o_2
import e6.f_2

object LocationDataAdapter : b_2<LocationData> {
    /**
     * Index 0 is latitude and 1 is longitude, matching the branches below.
     */
    val locationFields = listOf("latitude", "longitude")

    override fun a(reader: f_2, customScalarAdapters: o_2): LocationData {
        var latitude: Double? = null
        var longitude: Double? = null
        while(true) {
            when(reader.a0(locationFields)) {
                0 -> latitude = d_2.c.a(reader, customScalarAdapters)
                1 -> longitude = d_2.c.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing coordinate throws NullPointerException instead of defaulting to zero.
        return LocationData(
            latitude = latitude!!,
            longitude = longitude!!
        )
    }
}
