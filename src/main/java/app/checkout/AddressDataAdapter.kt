/*
 * Decodes an address object's fields into AddressData; AddressAdapter calls it on a reader already
 * inside the object, after its rewind. Each key is matched by its index in RESPONSE_NAMES and
 * stored in a local, and once the loop ends the four required values are checked and the object
 * built.
 */
package app.checkout

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object AddressDataAdapter : Adapter<AddressData> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddressData) = throw UnsupportedOperationException("response adapter")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddressData {
        var city: String? = null
        var postcode: String? = null
        var streetName: String? = null
        var streetNumber: String? = null
        var companyName: String? = null
        var buildingInfo: AddressData.BuildingInfo? = null
        var flightInfo: AddressData.FlightInfo? = null

        while (true) {
            // The branch numbers must match positions in RESPONSE_NAMES; a repeated key overwrites
            // the earlier value, and any result not listed ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> city = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> postcode = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> streetName = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> streetNumber = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> companyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets a JSON null give null, while obj(true) buffers the object so
                // BuildingInfoAdapter can rewind it; flightInfo below works the same way.
                5 -> buildingInfo = BuildingInfoAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                6 -> flightInfo = FlightInfoAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing city, postcode, streetName or streetNumber makes its !! throw
        // NullPointerException; the other three stay null when absent.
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
