/*
 * Reads a flight info object into FlightInfoData by matching names against flightInfoFields and
 * decoding each match as a nullable string. Unlike the other adapters in this package it asserts
 * nothing, so any absent field or JSON null simply stays null.
 */
package app.checkout

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object FlightInfoDataAdapter : Adapter<FlightInfoData> {
    /**
     * toJson always throws, because this adapter only reads.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FlightInfoData) = throw UnsupportedOperationException("response adapter")
    val flightInfoFields = listOf("arriveAt", "departureFrom", "flightDate", "flightNumber", "seatNumber")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlightInfoData {
        var arriveAt: String? = null
        var departureFrom: String? = null
        var flightDate: String? = null
        var flightNumber: String? = null
        var seatNumber: String? = null
        
        while(true) {
            // Each index is a position in flightInfoFields, so a name of "flightDate" gives 2 and
            // fills flightDate. selectName returns -1 once the object has no more listed names,
            // which leaves the loop.
            when(reader.selectName(flightInfoFields)) {
                0 -> arriveAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> departureFrom = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> flightDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> flightNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> seatNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // Fields never seen in the object reach the constructor as null.
        return FlightInfoData(
            arriveAt = arriveAt,
            departureFrom = departureFrom,
            flightDate = flightDate,
            flightNumber = flightNumber,
            seatNumber = seatNumber
        )
    }
}
