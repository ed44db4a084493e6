package pool

import a6.b_2
import a6.d_2
import a6.o_2
import app.pool.CompletePoolMutation
import e6.f_2

object CompletePoolAdapter : b_2<CompletePoolMutation.CompletePoolResult> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "completePool"
  )

  override fun a(reader: f_2, customScalarAdapters: o_2): CompletePoolMutation.CompletePoolResult {
    var completePool: CompletePoolMutation.CompletePoolData2? = null
    while(true) {
      when (reader.a0(RESPONSE_NAMES)) {
        // completePool stays null if the field never appears, and the result accepts that null.
        0 -> completePool = d_2.b(d_2.c(PoolMutationAdapter, true)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return CompletePoolMutation.CompletePoolResult(
      completePool = completePool
    )
  }
}
