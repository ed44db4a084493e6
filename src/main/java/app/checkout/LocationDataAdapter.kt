/*
 * Reads latitude and longitude from the current object as doubles and requires both.
 * LocationAdapter and CustomerLocationAdapter call it after rewinding their own objects.
 */
package app.checkout

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object LocationDataAdapter : Adapter<LocationData> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationData) = throw UnsupportedOperationException("response adapter")
    val locationFields = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationData {
        var latitude: Double? = null
        var longitude: Double? = null
        while(true) {
            when(reader.selectName(locationFields)) {
                0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // For {"latitude": 52.5, "longitude": 13.4} this returns LocationData(52.5, 13.4), while
        // without longitude the !! throws a NullPointerException.
        return LocationData(
            latitude = latitude!!,
            longitude = longitude!!
        )
    }
}
