/*
 * Reads the top-level object that holds the jobs array, decoding each element with
 * DeliveryJobAdapter and allowing null elements.
 */
package app.checkout

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object DeliveryPoolDataAdapter : Adapter<DeliveryPoolData> {
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeliveryPoolData) = throw UnsupportedOperationException("response adapter")
    val jobsField = listOf("jobs")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryPoolData {
        var jobs: List<DeliveryPoolData.Job?>? = null
        while(true) {
            when(reader.selectName(jobsField)) {
                // obj(false) reads each job unbuffered, since DeliveryJobAdapter never rewinds.
                // nullable() then list() make the entries nullable while the list value itself is
                // not.
                0 -> jobs = DeliveryJobAdapter.obj(false).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An object with no jobs field throws a NullPointerException here.
        return DeliveryPoolData(jobs!!)
    }
}
