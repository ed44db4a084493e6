/*
 * Parses the delivery pools query's top-level data, whose only field, courier, is decoded by
 * CourierResultAdapter. A missing or null courier leaves courier null. Serializing through toJson
 * throws UnsupportedOperationException.
 */
package pool

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.pool.DeliveryPoolsQuery
import com.apollographql.apollo3.api.json.JsonReader

object CourierFieldAdapter : Adapter<DeliveryPoolsQuery.DeliveryPoolsData> {
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryPoolsQuery.DeliveryPoolsData) = throw UnsupportedOperationException("response adapter")
  private val RESPONSE_NAMES: List<String> = listOf(
    "courier"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryPoolsQuery.DeliveryPoolsData {
    var courier: DeliveryPoolsQuery.CourierInfo? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Buffering with obj(true) is what lets CourierResultAdapter rewind after reading
        // __typename. A JSON null yields null through nullable().
        0 -> courier = CourierResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return DeliveryPoolsQuery.DeliveryPoolsData(
      courier = courier
    )
  }
}
