package app.checkout

import com.apollographql.apollo3.api.Adapter as b_2
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters as o_2
import com.apollographql.apollo3.api.json.JsonReader as f_2

object DeliveryPoolDataAdapter : b_2<DeliveryPoolData> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: o_2, value: DeliveryPoolData) = throw UnsupportedOperationException("response adapter")
    val jobsField = listOf("jobs")

    override fun fromJson(reader: f_2, customScalarAdapters: o_2): DeliveryPoolData {
        var jobs: List<DeliveryPoolData.Job?>? = null
        while(true) {
            when(reader.selectName(jobsField)) {
                0 -> jobs = DeliveryJobAdapter.obj(false).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without jobs throws NullPointerException here instead of yielding an empty
        // list.
        return DeliveryPoolData(jobs!!)
    }
}
