/*
 * Parses the CourierError branch, turning its errorCode string into a CourierErrorCode constant.
 * Serialization through toJson is not supported.
 */
package pool

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.pool.DeliveryPoolsQuery
import delivery.CourierErrorCode
import com.apollographql.apollo3.api.json.JsonReader

object ErrorCodeAdapter : Adapter<DeliveryPoolsQuery.OnCourierError> {
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryPoolsQuery.OnCourierError) = throw UnsupportedOperationException("response adapter")
  private val RESPONSE_NAMES: List<String> = listOf(
    "errorCode"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryPoolsQuery.OnCourierError {
    var errorCode: CourierErrorCode? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Compares the raw string with each constant's code. An unrecognised value becomes
        // UNKNOWN__ rather than failing, but !! throws if nextString returns null.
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
