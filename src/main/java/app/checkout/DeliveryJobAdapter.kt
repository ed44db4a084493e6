package app.checkout

import a6.b_2
import a6.d_2
import a6.o_2
import androidx.compose.ui.platform.t2_2
import e6.f_2

object DeliveryJobAdapter : b_2<DeliveryPoolData.Job> {
    /**
     * Branch numbers in the when below match positions in this list, so keep both in the same
     * order.
     */
    val jobFields = listOf("deliveredAt", "sequence", "status", "order")

    override fun a(reader: f_2, customScalarAdapters: o_2): DeliveryPoolData.Job {
        var deliveredAt: java.util.Date? = null
        var sequence: Int? = null
        var status: delivery.DeliveryStatus? = null
        var order: DeliveryPoolData.Order? = null
        while(true) {
            when(reader.a0(jobFields)) {
                0 -> deliveredAt = d_2.b(customScalarAdapters.e<java.util.Date>(t2_2.r)).a(reader, customScalarAdapters)
                1 -> sequence = d_2.b.a(reader, customScalarAdapters)
                2 -> {
                    // A null status throws NullPointerException here and never reaches the
                    // UNKNOWN__ fallback.
                    val statusCode = reader.q()!!
                    // Unrecognised values fall back to UNKNOWN__
                    status = delivery.DeliveryStatus.entries.find { it.code == statusCode } ?: delivery.DeliveryStatus.UNKNOWN__
                }
                3 -> order = d_2.c(JobOrderAdapter, true).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // deliveredAt may stay null, but a missing sequence, status or order throws
        // NullPointerException.
        return DeliveryPoolData.Job(
            deliveredAt = deliveredAt,
            sequence = sequence!!,
            status = status!!,
            order = order!!
        )
    }
}
