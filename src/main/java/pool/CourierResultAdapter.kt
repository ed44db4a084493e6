/*
 * Decodes the polymorphic courier result. It reads __typename, then rewinds and re-parses the same
 * object through CourierResponseAdapter when the type is CourierData, or through ErrorCodeAdapter
 * when it is CourierError. The returned CourierInfo always holds the type name plus whichever
 * branch matched. The two type names differ, so at most one branch is filled, and any other type
 * leaves both null.
 */
package pool

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.pool.DeliveryPoolsQuery
import com.apollographql.apollo3.api.json.JsonReader

object CourierResultAdapter : Adapter<DeliveryPoolsQuery.CourierInfo> {
  override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryPoolsQuery.CourierInfo) = throw UnsupportedOperationException("response adapter")
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryPoolsQuery.CourierInfo {
    var __typename: kotlin.String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // check throws IllegalStateException when __typename is missing, because the branch choice
    // below depends on it.
    check(__typename != null) {
      "__typename was not found"
    }

    var onCourierData: DeliveryPoolsQuery.OnCourierData? = null
    // Evaluates true when __typename is CourierData. For example, "CourierError" skips this branch
    // and matches the next one.
    if (possibleTypes("CourierData").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Rewinding returns to the object's start so the branch adapter sees every field. This
      // relies on the buffered reader created by CourierFieldAdapter's obj(true).
      reader.rewind()
      onCourierData = CourierResponseAdapter.fromJson(reader, customScalarAdapters)
    }

    var onCourierError: DeliveryPoolsQuery.OnCourierError? = null
    if (possibleTypes("CourierError").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      onCourierError = ErrorCodeAdapter.fromJson(reader, customScalarAdapters)
    }

    return DeliveryPoolsQuery.CourierInfo(
      __typename = __typename,
      onCourierData = onCourierData,
      onCourierError = onCourierError
    )
  }
}
