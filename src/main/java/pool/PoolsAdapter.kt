package pool

import a6.b_2
import a6.d_2
import a6.o_2
import app.pool.DeliveryPoolsQuery
import e6.f_2

object PoolsAdapter : b_2<DeliveryPoolsQuery.CourierPools> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "pools"
  )

  override fun a(reader: f_2, customScalarAdapters: o_2): DeliveryPoolsQuery.CourierPools {
    var pools: DeliveryPoolsQuery.Pools2? = null
    while(true) {
      when (reader.a0(RESPONSE_NAMES)) {
        // The pools field is required: if it never appears, pools!! throws NullPointerException.
        0 -> pools = d_2.d(PoolPairAdapter, false, 1).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return DeliveryPoolsQuery.CourierPools(
      pools = pools!!
    )
  }
}
