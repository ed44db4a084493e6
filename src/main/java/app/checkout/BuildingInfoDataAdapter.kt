/*
 * Decodes eleven optional building details into BuildingInfoData, called by BuildingInfoAdapter
 * after it rewinds the reader. Each key's index in RESPONSE_NAMES picks the local it fills, and
 * because no field is required the result is built without checks, so an empty object yields a
 * BuildingInfoData with every value null.
 */
package app.checkout

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object BuildingInfoDataAdapter : Adapter<BuildingInfoData> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BuildingInfoData) = throw UnsupportedOperationException("response adapter")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BuildingInfoData {
        var accessCode: String? = null
        var apartmentName: String? = null
        var block: String? = null
        var door: String? = null
        var doorbell: String? = null
        var entrance: String? = null
        var flatNumber: String? = null
        var floor: String? = null
        var houseName: String? = null
        var intercom: String? = null
        var residenceType: String? = null

        while (true) {
            // Indices 0 to 10 follow the order of RESPONSE_NAMES, so adding or moving a name there
            // means renumbering these branches; __typename, read earlier by BuildingInfoAdapter,
            // is not in the list.
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableStringAdapter returns null for a JSON null, so an explicit null and a
                // missing key give the same result here.
                0 -> accessCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> apartmentName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> block = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> door = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> doorbell = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> entrance = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> flatNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> floor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> houseName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> intercom = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> residenceType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A key that appears twice keeps only its last value, because each occurrence overwrites
        // the local.
        return BuildingInfoData(
            accessCode = accessCode,
            apartmentName = apartmentName,
            block = block,
            door = door,
            doorbell = doorbell,
            entrance = entrance,
            flatNumber = flatNumber,
            floor = floor,
            houseName = houseName,
            intercom = intercom,
            residenceType = residenceType
        )
    }

    /**
     * The order of this list defines the indices used in fromJson, for example "floor" is at
     * position 7.
     */
    val RESPONSE_NAMES = listOf(
        "accessCode", "apartmentName", "block", "door", "doorbell",
        "entrance", "flatNumber", "floor", "houseName", "intercom", "residenceType"
    )
}
