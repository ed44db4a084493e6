package pool

import a6.b_2
import a6.d_2
import a6.o_2
import app.checkout.DeliveryPoolDataAdapter
import app.pool.DeliveryPoolsQuery
import e6.f_2

object FallbackPoolAdapter : b_2<DeliveryPoolsQuery.NextPool> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun a(reader: f_2, customScalarAdapters: o_2): DeliveryPoolsQuery.NextPool {
    var __typename: kotlin.String? = null
    while(true) {
      when (reader.a0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Pool data is read unconditionally after the typename loop; a missing __typename throws at
    // __typename!!.
    reader.b0()
    val _deliveryPoolData = DeliveryPoolDataAdapter.a(reader, customScalarAdapters)

    return DeliveryPoolsQuery.NextPool(
      __typename = __typename!!,
      deliveryPoolData = _deliveryPoolData
    )
  }
}
