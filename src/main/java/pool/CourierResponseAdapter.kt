package pool

import a6.b_2
import a6.d_2
import a6.o_2
import app.pool.DeliveryPoolsQuery
import e6.f_2

object CourierResponseAdapter : b_2<DeliveryPoolsQuery.OnCourierData> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "courier"
  )

  override fun a(reader: f_2, customScalarAdapters: o_2): DeliveryPoolsQuery.OnCourierData {
    var courier: DeliveryPoolsQuery.CourierPools? = null
    while(true) {
      when (reader.a0(RESPONSE_NAMES)) {
        0 -> courier = d_2.d(PoolsAdapter, false, 1).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Unlike CourierFieldAdapter, courier is required here: if it is absent, courier!! throws
    // NullPointerException.
    return DeliveryPoolsQuery.OnCourierData(
      courier = courier!!
    )
  }
}
