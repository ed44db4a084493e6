/*
 * Decodes flight details in two passes, like BuildingInfoAdapter: it reads __typename, rewinds,
 * and hands the same object to FlightInfoDataAdapter. The rewind relies on the buffered reader
 * that AddressDataAdapter supplies via obj(true); toJson always throws.
 */
package app.checkout

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object FlightInfoAdapter : Adapter<AddressData.FlightInfo> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddressData.FlightInfo) = throw UnsupportedOperationException("response adapter")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddressData.FlightInfo {
        var itemName: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> itemName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment's fields
        reader.rewind()
        val flightInfoData = FlightInfoDataAdapter.fromJson(reader, customScalarAdapters)
        // Without __typename in the object, the !! throws NullPointerException after
        // FlightInfoDataAdapter has already run.
        return AddressData.FlightInfo(
            __typename = itemName!!,
            flightInfoData = flightInfoData
        )
    }

    val RESPONSE_NAMES = listOf("__typename")
}
