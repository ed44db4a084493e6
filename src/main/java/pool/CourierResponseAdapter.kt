/*
 * Parses the CourierData branch of the courier result. It reads the required courier field through
 * PoolsAdapter and fails if that field is missing. toJson is unsupported.
 */
package pool

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.pool.DeliveryPoolsQuery
import com.apollographql.apollo3.api.json.JsonReader

object CourierResponseAdapter : Adapter<DeliveryPoolsQuery.OnCourierData> {
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryPoolsQuery.OnCourierData) = throw UnsupportedOperationException("response adapter")
  private val RESPONSE_NAMES: List<String> = listOf(
    "courier"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryPoolsQuery.OnCourierData {
    var courier: DeliveryPoolsQuery.CourierPools? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() does not buffer here, which is enough because PoolsAdapter reads its fields once
        // and never rewinds.
        0 -> courier = PoolsAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return DeliveryPoolsQuery.OnCourierData(
      courier = courier!!
    )
  }
}
