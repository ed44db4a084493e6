/*
 * Decodes a customer's address object in two passes: the first reads only __typename, then the
 * reader is rewound so AddressDataAdapter can read the same object's address fields. The rewind
 * needs a buffered reader, which CustomerDataAdapter provides by calling obj(true); toJson always
 * throws.
 */
package app.checkout

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object AddressAdapter : Adapter<CustomerData.Address> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomerData.Address) = throw UnsupportedOperationException("response adapter")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerData.Address {
        var itemName: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> itemName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment's fields
        reader.rewind()
        val addressData = AddressDataAdapter.fromJson(reader, customScalarAdapters)
        // If __typename never appeared in the object, the !! below throws NullPointerException.
        return CustomerData.Address(
            __typename = itemName!!,
            addressData = addressData
        )
    }

    val RESPONSE_NAMES = listOf("__typename")
}
