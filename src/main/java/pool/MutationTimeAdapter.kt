package pool

import a6.b_2
import a6.o_2
import androidx.compose.ui.platform.t2_2
import app.pool.CompletePoolMutation
import e6.f_2
import java.util.Date

object MutationTimeAdapter : b_2<CompletePoolMutation.OnPoolMutationSuccessResponse> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "mutationTime"
  )

  override fun a(reader: f_2, customScalarAdapters: o_2): CompletePoolMutation.OnPoolMutationSuccessResponse {
    var mutationTime: Date? = null
    while(true) {
      when (reader.a0(RESPONSE_NAMES)) {
        // The Date is read through customScalarAdapters; if the field is absent, mutationTime!!
        // throws NullPointerException.
        0 -> mutationTime = customScalarAdapters.e<Date>(t2_2.r).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return CompletePoolMutation.OnPoolMutationSuccessResponse(
      mutationTime = mutationTime!!
    )
  }
}
