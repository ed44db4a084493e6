/*
 * Parses the object holding the required pools field and passes it to PoolPairAdapter. toJson
 * throws UnsupportedOperationException.
 */
package pool

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.pool.DeliveryPoolsQuery
import com.apollographql.apollo3.api.json.JsonReader

object PoolsAdapter : Adapter<DeliveryPoolsQuery.CourierPools> {
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryPoolsQuery.CourierPools) = throw UnsupportedOperationException("response adapter")
  private val RESPONSE_NAMES: List<String> = listOf(
    "pools"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryPoolsQuery.CourierPools {
    var pools: DeliveryPoolsQuery.Pools2? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // No buffering here, because PoolPairAdapter reads its fields once and buffers each child
        // pool itself.
        0 -> pools = PoolPairAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return DeliveryPoolsQuery.CourierPools(
      pools = pools!!
    )
  }
}
