package pool

import a6.b_2
import a6.d_2
import a6.l_2
import a6.o_2
import app.pool.DeliveryPoolsQuery
import e6.f_2

object CourierResultAdapter : b_2<DeliveryPoolsQuery.CourierInfo> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  /**
   * The typename decides whether the courier data or the error fragment is parsed; it is possible
   * that neither matches.
   */
  override fun a(reader: f_2, customScalarAdapters: o_2): DeliveryPoolsQuery.CourierInfo {
    var __typename: kotlin.String? = null
    while(true) {
      when (reader.a0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename fails with IllegalStateException before any fragment is read.
    check(__typename != null) {
      "__typename was not found"
    }

    var onCourierData: DeliveryPoolsQuery.OnCourierData? = null
    if (l_2.a(l_2.c("CourierData"), customScalarAdapters.b.b(), __typename, customScalarAdapters.b, null)) {
      reader.b0()
      onCourierData = CourierResponseAdapter.a(reader, customScalarAdapters)
    }

    var onCourierError: DeliveryPoolsQuery.OnCourierError? = null
    if (l_2.a(l_2.c("CourierError"), customScalarAdapters.b.b(), __typename, customScalarAdapters.b, null)) {
      reader.b0()
      onCourierError = ErrorCodeAdapter.a(reader, customScalarAdapters)
    }

    return DeliveryPoolsQuery.CourierInfo(
      __typename = __typename,
      onCourierData = onCourierData,
      onCourierError = onCourierError
    )
  }
}
