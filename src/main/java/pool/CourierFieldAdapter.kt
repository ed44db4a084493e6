package pool

import a6.b_2
import a6.d_2
import a6.o_2
import app.pool.DeliveryPoolsQuery
import e6.f_2

object CourierFieldAdapter : b_2<DeliveryPoolsQuery.DeliveryPoolsData> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "courier"
  )

  override fun a(reader: f_2, customScalarAdapters: o_2): DeliveryPoolsQuery.DeliveryPoolsData {
    var courier: DeliveryPoolsQuery.CourierInfo? = null
    while(true) {
      when (reader.a0(RESPONSE_NAMES)) {
        // courier stays null if the field never appears, and DeliveryPoolsData accepts that null.
        0 -> courier = d_2.b(d_2.c(CourierResultAdapter, true)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return DeliveryPoolsQuery.DeliveryPoolsData(
      courier = courier
    )
  }
}
