package pool

import a6.b_2
import a6.d_2
import a6.o_2
import app.pool.DeliveryPoolsQuery
import e6.f_2

object PoolPairAdapter : b_2<DeliveryPoolsQuery.Pools2> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "currentPool",
    "nextPool"
  )

  override fun a(reader: f_2, customScalarAdapters: o_2): DeliveryPoolsQuery.Pools2 {
    var currentPool: DeliveryPoolsQuery.CurrentPool? = null
    var nextPool: DeliveryPoolsQuery.NextPool? = null
    while(true) {
      // Both pools are required; if either field never appears, the !! below throws
      // NullPointerException. Their order in the response does not matter.
      when (reader.a0(RESPONSE_NAMES)) {
        0 -> currentPool = d_2.c(FallbackCourierAdapter, true).a(reader, customScalarAdapters)
        1 -> nextPool = d_2.c(FallbackPoolAdapter, true).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return DeliveryPoolsQuery.Pools2(
      currentPool = currentPool!!,
      nextPool = nextPool!!
    )
  }
}
