/*
 * Parses the pools object into its current and next pool, both required. Each pool is decoded by
 * its own adapter. toJson is unsupported.
 */
package pool

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.pool.DeliveryPoolsQuery
import com.apollographql.apollo3.api.json.JsonReader

object PoolPairAdapter : Adapter<DeliveryPoolsQuery.Pools2> {
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryPoolsQuery.Pools2) = throw UnsupportedOperationException("response adapter")
  private val RESPONSE_NAMES: List<String> = listOf(
    "currentPool",
    "nextPool"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryPoolsQuery.Pools2 {
    var currentPool: DeliveryPoolsQuery.CurrentPool? = null
    var nextPool: DeliveryPoolsQuery.NextPool? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each pool object separately, because FallbackCourierAdapter and
        // FallbackPoolAdapter rewind after reading __typename.
        0 -> currentPool = FallbackCourierAdapter.obj(true).fromJson(reader, customScalarAdapters)
        1 -> nextPool = FallbackPoolAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return DeliveryPoolsQuery.Pools2(
      currentPool = currentPool!!,
      nextPool = nextPool!!
    )
  }
}
