/*
 * Parses the PoolMutationError branch, mapping its reason string to a PoolErrorCode constant.
 * toJson throws UnsupportedOperationException.
 */
package pool

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.pool.CompletePoolMutation
import delivery.PoolErrorCode
import com.apollographql.apollo3.api.json.JsonReader

object MutationReasonAdapter : Adapter<CompletePoolMutation.OnPoolMutationError> {
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompletePoolMutation.OnPoolMutationError) = throw UnsupportedOperationException("response adapter")
  private val RESPONSE_NAMES: List<String> = listOf(
    "reason"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompletePoolMutation.OnPoolMutationError {
    var reason: PoolErrorCode? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Compares the raw text with each constant's code and falls back to UNKNOWN__ for unknown
        // values. !! throws if nextString gives null.
        0 -> reason = reader.nextString()!!.let { rawValue ->
           PoolErrorCode.values().find { it.code == rawValue } ?: PoolErrorCode.UNKNOWN__
        }
        else -> break
      }
    }

    return CompletePoolMutation.OnPoolMutationError(
      reason = reason!!
    )
  }
}
