package pool

import a6.b_2
import a6.o_2
import app.pool.DeliveryPoolsQuery
import delivery.CourierErrorCode
import e6.f_2

object ErrorCodeAdapter : b_2<DeliveryPoolsQuery.OnCourierError> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "errorCode"
  )

  override fun a(reader: f_2, customScalarAdapters: o_2): DeliveryPoolsQuery.OnCourierError {
    var errorCode: CourierErrorCode? = null
    while(true) {
      when (reader.a0(RESPONSE_NAMES)) {
        // Unknown error codes become UNKNOWN__ rather than failing; a null raw value or a missing
        // field throws NullPointerException.
        0 -> errorCode = reader.q()!!.let { rawValue ->
           CourierErrorCode.values().find { it.rawValue == rawValue } ?: CourierErrorCode.UNKNOWN__
        }
        else -> break
      }
    }

    return DeliveryPoolsQuery.OnCourierError(
      errorCode = errorCode!!
    )
  }
}
