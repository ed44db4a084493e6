package pool

import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters as o_2
import app.pool.DeliveryPoolsQuery
import com.apollographql.apollo3.api.json.JsonReader as f_2

object CourierResponseAdapter : b_2<DeliveryPoolsQuery.OnCourierData> {
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: o_2, value: DeliveryPoolsQuery.OnCourierData) = throw UnsupportedOperationException("response adapter")
  private val RESPONSE_NAMES: List<String> = listOf(
    "courier"
  )

  override fun fromJson(reader: f_2, customScalarAdapters: o_2): DeliveryPoolsQuery.OnCourierData {
    var courier: DeliveryPoolsQuery.CourierPools? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> courier = PoolsAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Unlike CourierFieldAdapter, courier is required here: if it is absent, courier!! throws
    // NullPointerException.
    return DeliveryPoolsQuery.OnCourierData(
      courier = courier!!
    )
  }
}
