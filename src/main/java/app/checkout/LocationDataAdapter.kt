package app.checkout

import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters as o_2
import com.apollographql.apollo3.api.json.JsonReader as f_2

object LocationDataAdapter : b_2<LocationData> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: o_2, value: LocationData) = throw UnsupportedOperationException("response adapter")
    /**
     * Index 0 is latitude and 1 is longitude, matching the branches below.
     */
    val locationFields = listOf("latitude", "longitude")

    override fun fromJson(reader: f_2, customScalarAdapters: o_2): LocationData {
        var latitude: Double? = null
        var longitude: Double? = null
        while(true) {
            when(reader.selectName(locationFields)) {
                0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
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
