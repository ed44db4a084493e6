/*
 * Decodes a customer object into CustomerData: address goes through AddressAdapter and location
 * through CustomerLocationAdapter, both wrapped by obj(true), which buffers the object so
 * AddressAdapter can rewind it. The required address and lastName are checked with !! only after
 * every key has been read.
 */
package app.checkout

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object CustomerDataAdapter : Adapter<CustomerData> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomerData) = throw UnsupportedOperationException("response adapter")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerData {
        var address: CustomerData.Address? = null
        var lastName: String? = null
        var location: CustomerData.Location? = null
        var phone: String? = null
        var placeId: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // No nullable() here because address is required; if the key is absent, the !!
                // below throws NullPointerException.
                0 -> address = AddressAdapter.obj(true).fromJson(reader, customScalarAdapters)
                1 -> lastName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> location = CustomerLocationAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                3 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // phone and placeId stay null when they are absent or null in the response.
                4 -> placeId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CustomerData(
            address = address!!,
            lastName = lastName!!,
            location = location,
            phone = phone,
            placeId = placeId
        )
    }

    /**
     * The order sets the branch numbers in fromJson, for example "location" is index 2.
     */
    val RESPONSE_NAMES = listOf("address", "lastName", "location", "phone", "placeId")
}
