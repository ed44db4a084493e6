package pool

import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters as o_2
import app.checkout.DeliveryPoolDataAdapter
import app.pool.DeliveryPoolsQuery
import com.apollographql.apollo3.api.json.JsonReader as f_2

object FallbackPoolAdapter : b_2<DeliveryPoolsQuery.NextPool> {
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: o_2, value: DeliveryPoolsQuery.NextPool) = throw UnsupportedOperationException("response adapter")
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: f_2, customScalarAdapters: o_2): DeliveryPoolsQuery.NextPool {
    var __typename: kotlin.String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Pool data is read unconditionally after the typename loop; a missing __typename throws at
    // __typename!!.
    reader.rewind()
    val _deliveryPoolData = DeliveryPoolDataAdapter.fromJson(reader, customScalarAdapters)

    return DeliveryPoolsQuery.NextPool(
      __typename = __typename!!,
      deliveryPoolData = _deliveryPoolData
    )
  }
}
