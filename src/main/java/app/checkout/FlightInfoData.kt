/*
 * Flight details, each field optional and kept as a string.
 */
package app.checkout

data class FlightInfoData(
    val arriveAt: String?,
    val departureFrom: String?, 
    val flightDate: String?,
    val flightNumber: String?,
    val seatNumber: String?
)
