/*
 * Decodes the completePool union. It reads __typename first, then re-reads the object through
 * MutationReasonAdapter for PoolMutationError or through MutationTimeAdapter for
 * PoolMutationSuccessResponse. The returned value always carries the type name. At most one branch
 * is filled, because the two type names differ, and any other type leaves both branches null.
 * toJson throws.
 */
package pool

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.pool.CompletePoolMutation
import com.apollographql.apollo3.api.json.JsonReader

object PoolMutationAdapter : Adapter<CompletePoolMutation.CompletePoolData2> {
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompletePoolMutation.CompletePoolData2) = throw UnsupportedOperationException("response adapter")
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompletePoolMutation.CompletePoolData2 {
    var __typename: kotlin.String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Fails with IllegalStateException when the field is absent, because choosing a branch needs
    // it.
    check(__typename != null) {
      "__typename was not found"
    }

    var onPoolMutationError: CompletePoolMutation.OnPoolMutationError? = null
    if (possibleTypes("PoolMutationError").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Rewinding to the object's start lets the branch adapter read every field. It works because
      // CompletePoolAdapter supplies a buffered reader through obj(true).
      reader.rewind()
      onPoolMutationError = MutationReasonAdapter.fromJson(reader, customScalarAdapters)
    }

    var onPoolMutationSuccessResponse: CompletePoolMutation.OnPoolMutationSuccessResponse? = null
    // For example, __typename "PoolMutationSuccessResponse" fails the check above and passes this
    // one, so only onPoolMutationSuccessResponse is filled.
    if (possibleTypes("PoolMutationSuccessResponse").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onPoolMutationSuccessResponse = MutationTimeAdapter.fromJson(reader, customScalarAdapters)
    }

    return CompletePoolMutation.CompletePoolData2(
      __typename = __typename,
      onPoolMutationError = onPoolMutationError,
      onPoolMutationSuccessResponse = onPoolMutationSuccessResponse
    )
  }
}
