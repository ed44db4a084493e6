/*
 * Parses the completePool mutation response into CompletePoolResult. The single completePool field
 * goes to PoolMutationAdapter, and if the field is absent or null, the result's completePool is
 * null. toJson throws, so this adapter only reads.
 */
package pool

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.pool.CompletePoolMutation
import com.apollographql.apollo3.api.json.JsonReader

object CompletePoolAdapter : Adapter<CompletePoolMutation.CompletePoolResult> {
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompletePoolMutation.CompletePoolResult) = throw UnsupportedOperationException("response adapter")
  private val RESPONSE_NAMES: List<String> = listOf(
    "completePool"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompletePoolMutation.CompletePoolResult {
    var completePool: CompletePoolMutation.CompletePoolData2? = null
    // selectName returns the index of a listed field. The loop ends when it reports -1, meaning no
    // further listed field.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object so PoolMutationAdapter can rewind after reading
        // __typename. nullable() turns JSON null into null.
        0 -> completePool = PoolMutationAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CompletePoolMutation.CompletePoolResult(
      completePool = completePool
    )
  }
}
