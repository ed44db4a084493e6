/*
 * Converts GraphQL date-time scalars between ISO-8601 strings with an offset and java.util.Date,
 * as an Apollo custom scalar adapter.
 */
package app.adapters

import android.annotation.SuppressLint
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Date

object DateAdapter : Adapter<Date> {

    @SuppressLint("NewApi")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Date {
        val jsonString = reader.nextString()!!
        // Only the instant survives parsing; the offset in the input string is dropped along with
        // any sub-millisecond precision.
        return Date(OffsetDateTime.parse(jsonString).toInstant().toEpochMilli())
    }

    @SuppressLint("NewApi")
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Date) {
        // Always writes the UTC form, so a value read with a +02:00 offset is written back as the
        // same instant ending in Z.
        writer.value(value.toInstant().atOffset(ZoneOffset.UTC).toString())
    }
}
