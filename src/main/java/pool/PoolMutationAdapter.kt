package pool

import a6.b_2
import a6.d_2
import a6.l_2
import a6.o_2
import app.pool.CompletePoolMutation
import e6.f_2

object PoolMutationAdapter : b_2<CompletePoolMutation.CompletePoolData2> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  /**
   * Reads the typename first, then builds each fragment whose check passes; both fragments may
   * stay null.
   */
  override fun a(reader: f_2, customScalarAdapters: o_2): CompletePoolMutation.CompletePoolData2 {
    var __typename: kotlin.String? = null
    while(true) {
      when (reader.a0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without __typename fails here with IllegalStateException before any fragment is
    // read.
    check(__typename != null) {
      "__typename was not found"
    }

    var onPoolMutationError: CompletePoolMutation.OnPoolMutationError? = null
    // The error fragment is parsed only when the l_2.a check for "PoolMutationError" returns true.
    if (l_2.a(l_2.c("PoolMutationError"), customScalarAdapters.b.b(), __typename, customScalarAdapters.b, null)) {
      reader.b0()
      onPoolMutationError = MutationReasonAdapter.a(reader, customScalarAdapters)
    }

    var onPoolMutationSuccessResponse: CompletePoolMutation.OnPoolMutationSuccessResponse? = null
    if (l_2.a(l_2.c("PoolMutationSuccessResponse"), customScalarAdapters.b.b(), __typename, customScalarAdapters.b, null)) {
      reader.b0()
      onPoolMutationSuccessResponse = MutationTimeAdapter.a(reader, customScalarAdapters)
    }

    return CompletePoolMutation.CompletePoolData2(
      __typename = __typename,
      onPoolMutationError = onPoolMutationError,
      onPoolMutationSuccessResponse = onPoolMutationSuccessResponse
    )
  }
}
