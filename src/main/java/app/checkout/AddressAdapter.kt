package app.checkout

import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters as o_2
import com.apollographql.apollo3.api.json.JsonReader as f_2

object AddressAdapter : b_2<CustomerData.Address> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: o_2, value: CustomerData.Address) = throw UnsupportedOperationException("response adapter")
    override fun fromJson(reader: f_2, customScalarAdapters: o_2): CustomerData.Address {
        var itemName: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> itemName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment's fields
        reader.rewind()
        // Runs after the __typename loop and the re-read call, so AddressDataAdapter sees the
        // object's address fields as well.
        val addressData = AddressDataAdapter.fromJson(reader, customScalarAdapters)
        return CustomerData.Address(
            __typename = itemName!!,
            addressData = addressData
        )
    }

    val RESPONSE_NAMES = listOf("__typename")
}
