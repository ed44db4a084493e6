/*
 * Parses currentPool. It reads __typename, rewinds, and hands the whole object to
 * DeliveryPoolDataAdapter, so the fragment fields and the type name come from the same JSON
 * object. toJson throws, because only reading is supported.
 */
package pool

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.checkout.DeliveryPoolDataAdapter
import app.pool.DeliveryPoolsQuery
import com.apollographql.apollo3.api.json.JsonReader

object FallbackCourierAdapter : Adapter<DeliveryPoolsQuery.CurrentPool> {
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryPoolsQuery.CurrentPool) = throw UnsupportedOperationException("response adapter")
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryPoolsQuery.CurrentPool {
    var __typename: kotlin.String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No type condition guards this step, so the fragment is parsed for every currentPool. The
    // rewind needs the buffering added by PoolPairAdapter's obj(true).
    reader.rewind()
    val _deliveryPoolData = DeliveryPoolDataAdapter.fromJson(reader, customScalarAdapters)

    return DeliveryPoolsQuery.CurrentPool(
      __typename = __typename!!,
      deliveryPoolData = _deliveryPoolData
    )
  }
}
