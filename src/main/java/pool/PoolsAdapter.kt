package pool

import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters as o_2
import app.pool.DeliveryPoolsQuery
import com.apollographql.apollo3.api.json.JsonReader as f_2

object PoolsAdapter : b_2<DeliveryPoolsQuery.CourierPools> {
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: o_2, value: DeliveryPoolsQuery.CourierPools) = throw UnsupportedOperationException("response adapter")
  private val RESPONSE_NAMES: List<String> = listOf(
    "pools"
  )

  override fun fromJson(reader: f_2, customScalarAdapters: o_2): DeliveryPoolsQuery.CourierPools {
    var pools: DeliveryPoolsQuery.Pools2? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The pools field is required: if it never appears, pools!! throws NullPointerException.
        0 -> pools = PoolPairAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return DeliveryPoolsQuery.CourierPools(
      pools = pools!!
    )
  }
}
