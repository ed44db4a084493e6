package pool

import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.CustomScalarAdapters as o_2
import app.pool.CompletePoolMutation
import delivery.PoolErrorCode
import com.apollographql.apollo3.api.json.JsonReader as f_2

object MutationReasonAdapter : b_2<CompletePoolMutation.OnPoolMutationError> {
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: o_2, value: CompletePoolMutation.OnPoolMutationError) = throw UnsupportedOperationException("response adapter")
  private val RESPONSE_NAMES: List<String> = listOf(
    "reason"
  )

  override fun fromJson(reader: f_2, customScalarAdapters: o_2): CompletePoolMutation.OnPoolMutationError {
    var reason: PoolErrorCode? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Unrecognised reason strings map to UNKNOWN__ instead of failing; a null raw value throws
        // NullPointerException.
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
