/*
 * Parses nextPool the same way as currentPool: __typename first, then a rewind so
 * DeliveryPoolDataAdapter re-reads the entire object into deliveryPoolData. toJson is unsupported.
 */
package pool

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.checkout.DeliveryPoolDataAdapter
import app.pool.DeliveryPoolsQuery
import com.apollographql.apollo3.api.json.JsonReader

object FallbackPoolAdapter : Adapter<DeliveryPoolsQuery.NextPool> {
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryPoolsQuery.NextPool) = throw UnsupportedOperationException("response adapter")
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryPoolsQuery.NextPool {
    var __typename: kotlin.String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Always rewinds, whatever the type name is. This works only because PoolPairAdapter wraps
    // this adapter with obj(true).
    reader.rewind()
    val _deliveryPoolData = DeliveryPoolDataAdapter.fromJson(reader, customScalarAdapters)

    return DeliveryPoolsQuery.NextPool(
      __typename = __typename!!,
      deliveryPoolData = _deliveryPoolData
    )
  }
}
