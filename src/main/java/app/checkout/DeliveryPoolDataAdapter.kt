package app.checkout

import a6.b_2
import a6.d_2
import a6.o_2
import e6.f_2

object DeliveryPoolDataAdapter : b_2<DeliveryPoolData> {
    val jobsField = listOf("jobs")

    override fun a(reader: f_2, customScalarAdapters: o_2): DeliveryPoolData {
        var jobs: List<DeliveryPoolData.Job?>? = null
        while(true) {
            when(reader.a0(jobsField)) {
                0 -> jobs = d_2.a(d_2.b(d_2.c(DeliveryJobAdapter, false))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without jobs throws NullPointerException here instead of yielding an empty
        // list.
        return DeliveryPoolData(jobs!!)
    }
}
