package app.checkout

import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters as o_2
import com.apollographql.apollo3.api.json.JsonReader as f_2

object FlightInfoAdapter : b_2<AddressData.FlightInfo> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: o_2, value: AddressData.FlightInfo) = throw UnsupportedOperationException("response adapter")
    override fun fromJson(reader: f_2, customScalarAdapters: o_2): AddressData.FlightInfo {
        var itemName: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> itemName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment's fields
        reader.rewind()
        // Must stay after the __typename loop and the re-read call above, so FlightInfoDataAdapter
        // takes its fields from that same object.
        val flightInfoData = FlightInfoDataAdapter.fromJson(reader, customScalarAdapters)
        return AddressData.FlightInfo(
            __typename = itemName!!,
            flightInfoData = flightInfoData
        )
    }

    val RESPONSE_NAMES = listOf("__typename")
}
