package pool

import a6.b_2
import a6.d_2
import a6.o_2
import app.checkout.DeliveryPoolDataAdapter
import app.pool.DeliveryPoolsQuery
import e6.f_2

object FallbackCourierAdapter : b_2<DeliveryPoolsQuery.CurrentPool> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun a(reader: f_2, customScalarAdapters: o_2): DeliveryPoolsQuery.CurrentPool {
    var __typename: kotlin.String? = null
    while(true) {
      when (reader.a0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Unlike the typename-checked adapters, the pool data is always read here; a missing typename
    // fails at __typename!!.
    reader.b0()
    val _deliveryPoolData = DeliveryPoolDataAdapter.a(reader, customScalarAdapters)

    return DeliveryPoolsQuery.CurrentPool(
      __typename = __typename!!,
      deliveryPoolData = _deliveryPoolData
    )
  }
}
