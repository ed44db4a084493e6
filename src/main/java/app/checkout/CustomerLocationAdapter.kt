/*
 * Reads a location JSON object in two passes over the same object. The first pass keeps only
 * __typename; after a rewind, LocationDataAdapter picks out latitude and longitude. Rewinding
 * needs a reader that can replay the object, such as the buffered one that obj(true) gives in this
 * package.
 */
package app.checkout

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Builds CustomerData.Location from __typename plus the location fields parsed by
 * LocationDataAdapter.
 */
object CustomerLocationAdapter : Adapter<CustomerData.Location> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomerData.Location) = throw UnsupportedOperationException("response adapter")
    val typenameFields = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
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
        // A missing __typename fails here with a NullPointerException.
        return CustomerData.Location(__typename!!, locationData)
    }
}
