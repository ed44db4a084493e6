/*
 * Parses one delivery job object into DeliveryPoolData.Job. Each field name is matched against
 * jobFields and decoded by its index, and the required fields are checked once the loop ends. The
 * nested order goes through JobOrderAdapter, which rewinds, so it is wrapped buffered; the job
 * itself is read in a single pass.
 */
package app.checkout

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import delivery.Date
import com.apollographql.apollo3.api.json.JsonReader

object DeliveryJobAdapter : Adapter<DeliveryPoolData.Job> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryPoolData.Job) = throw UnsupportedOperationException("response adapter")
    val jobFields = listOf("deliveredAt", "sequence", "status", "order")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryPoolData.Job {
        var deliveredAt: java.util.Date? = null
        var sequence: Int? = null
        var status: delivery.DeliveryStatus? = null
        var order: DeliveryPoolData.Order? = null
        while(true) {
            when(reader.selectName(jobFields)) {
                // deliveredAt uses whatever adapter is registered for the Date custom scalar, made
                // nullable so a JSON null leaves it null.
                0 -> deliveredAt = customScalarAdapters.responseAdapterFor<java.util.Date>(Date.type).nullable().fromJson(reader, customScalarAdapters)
                1 -> sequence = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> {
                    val statusCode = reader.nextString()!!
                    // Unrecognised values fall back to UNKNOWN__
                    status = delivery.DeliveryStatus.entries.find { it.code == statusCode } ?: delivery.DeliveryStatus.UNKNOWN__
                }
                3 -> order = JobOrderAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // sequence, status and order must be present, and any of them missing throws a
        // NullPointerException here, while deliveredAt may stay null.
        return DeliveryPoolData.Job(
            deliveredAt = deliveredAt,
            sequence = sequence!!,
            status = status!!,
            order = order!!
        )
    }
}
