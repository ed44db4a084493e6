package pool

import a6.b_2
import a6.o_2
import app.pool.CompletePoolMutation
import delivery.PoolErrorCode
import e6.f_2

object MutationReasonAdapter : b_2<CompletePoolMutation.OnPoolMutationError> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "reason"
  )

  override fun a(reader: f_2, customScalarAdapters: o_2): CompletePoolMutation.OnPoolMutationError {
    var reason: PoolErrorCode? = null
    while(true) {
      when (reader.a0(RESPONSE_NAMES)) {
        // Unrecognised reason strings map to UNKNOWN__ instead of failing; a null raw value throws
        // NullPointerException.
        0 -> reason = reader.q()!!.let { rawValue ->
           PoolErrorCode.values().find { it.rawValue == rawValue } ?: PoolErrorCode.UNKNOWN__
        }
        else -> break
      }
    }

    return CompletePoolMutation.OnPoolMutationError(
      reason = reason!!
    )
  }
}
