package pool

import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.CustomScalarAdapters as o_2
import app.pool.DeliveryPoolsQuery
import delivery.CourierErrorCode
import com.apollographql.apollo3.api.json.JsonReader as f_2

object ErrorCodeAdapter : b_2<DeliveryPoolsQuery.OnCourierError> {
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: o_2, value: DeliveryPoolsQuery.OnCourierError) = throw UnsupportedOperationException("response adapter")
  private val RESPONSE_NAMES: List<String> = listOf(
    "errorCode"
  )

  override fun fromJson(reader: f_2, customScalarAdapters: o_2): DeliveryPoolsQuery.OnCourierError {
    var errorCode: CourierErrorCode? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Unknown error codes become UNKNOWN__ rather than failing; a null raw value or a missing
        // field throws NullPointerException.
        0 -> errorCode = reader.nextString()!!.let { rawValue ->
           CourierErrorCode.values().find { it.code == rawValue } ?: CourierErrorCode.UNKNOWN__
        }
        else -> break
      }
    }

    return DeliveryPoolsQuery.OnCourierError(
      errorCode = errorCode!!
    )
  }
}
