package pool

import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters as o_2
import app.pool.CompletePoolMutation
import com.apollographql.apollo3.api.json.JsonReader as f_2

object CompletePoolAdapter : b_2<CompletePoolMutation.CompletePoolResult> {
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: o_2, value: CompletePoolMutation.CompletePoolResult) = throw UnsupportedOperationException("response adapter")
  private val RESPONSE_NAMES: List<String> = listOf(
    "completePool"
  )

  override fun fromJson(reader: f_2, customScalarAdapters: o_2): CompletePoolMutation.CompletePoolResult {
    var completePool: CompletePoolMutation.CompletePoolData2? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // completePool stays null if the field never appears, and the result accepts that null.
        0 -> completePool = PoolMutationAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CompletePoolMutation.CompletePoolResult(
      completePool = completePool
    )
  }
}
