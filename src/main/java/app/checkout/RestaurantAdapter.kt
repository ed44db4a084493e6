/*
 * Reads one restaurant object field by field: selectName gives each field's index in
 * restaurantFields, the loop stops at any other result, and the required id is checked once the
 * loop ends. Writing is not supported.
 */
package app.checkout

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads the order's restaurant: its id and an optional location.
 */
object RestaurantAdapter : Adapter<OrderData.Restaurant> {
    val restaurantFields = listOf("id", "location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderData.Restaurant {
        var id: String? = null
        var location: OrderData.Location? = null
        while (true) {
            when (reader.selectName(restaurantFields)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // A JSON null location stays null; otherwise LocationAdapter reads the nested
                // object.
                1 -> location = LocationAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! throws when the object had no id.
        return OrderData.Restaurant(id!!, location)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderData.Restaurant) =
        throw UnsupportedOperationException("response adapter")
}
