/*
 * Parses the PoolMutationSuccessResponse branch, whose single required field mutationTime becomes
 * a java.util.Date. toJson is unsupported.
 */
package pool

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import delivery.Date as t2_2
import app.pool.CompletePoolMutation
import com.apollographql.apollo3.api.json.JsonReader
import java.util.Date

object MutationTimeAdapter : Adapter<CompletePoolMutation.OnPoolMutationSuccessResponse> {
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompletePoolMutation.OnPoolMutationSuccessResponse) = throw UnsupportedOperationException("response adapter")
  private val RESPONSE_NAMES: List<String> = listOf(
    "mutationTime"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompletePoolMutation.OnPoolMutationSuccessResponse {
    var mutationTime: Date? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Decoding is delegated to the adapter that customScalarAdapters supplies for the t2_2
        // scalar type, so the date format depends on how that adapter is registered.
        0 -> mutationTime = customScalarAdapters.responseAdapterFor<Date>(t2_2.type).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CompletePoolMutation.OnPoolMutationSuccessResponse(
      mutationTime = mutationTime!!
    )
  }
}
