package app.checkout

import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters as o_2
import com.apollographql.apollo3.api.json.JsonReader as f_2

/**
 * Builds CustomerData.Location from __typename plus the location fields parsed by
 * LocationDataAdapter.
 */
object CustomerLocationAdapter : b_2<CustomerData.Location> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: o_2, value: CustomerData.Location) = throw UnsupportedOperationException("response adapter")
    val typenameFields = listOf("__typename")

    override fun fromJson(
        reader: f_2,
        customScalarAdapters: o_2,
    ): CustomerData.Location {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(typenameFields)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment fields are read again from the same object
        reader.rewind()
        val locationData = LocationDataAdapter.fromJson(reader, customScalarAdapters)
        // Throws NullPointerException when __typename was never read.
        return CustomerData.Location(__typename!!, locationData)
    }
}
