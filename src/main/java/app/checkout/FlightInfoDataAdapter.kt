package app.checkout

import a6.b_2
import a6.d_2
import a6.o_2
import e6.f_2

object FlightInfoDataAdapter : b_2<FlightInfoData> {
    /**
     * Branch numbers below match positions in this list, so reordering one without the other swaps
     * fields.
     */
    val flightInfoFields = listOf("arriveAt", "departureFrom", "flightDate", "flightNumber", "seatNumber")

    override fun a(reader: f_2, customScalarAdapters: o_2): FlightInfoData {
        var arriveAt: String? = null
        var departureFrom: String? = null
        var flightDate: String? = null
        var flightNumber: String? = null
        var seatNumber: String? = null
        
        while(true) {
            when(reader.a0(flightInfoFields)) {
                0 -> arriveAt = d_2.i.a(reader, customScalarAdapters)
                1 -> departureFrom = d_2.i.a(reader, customScalarAdapters)
                2 -> flightDate = d_2.i.a(reader, customScalarAdapters)
                3 -> flightNumber = d_2.i.a(reader, customScalarAdapters)
                4 -> seatNumber = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // No field is required, so an object with none of these fields yields all nulls instead of
        // an exception.
        return FlightInfoData(
            arriveAt = arriveAt,
            departureFrom = departureFrom,
            flightDate = flightDate,
            flightNumber = flightNumber,
            seatNumber = seatNumber
        )
    }
}
