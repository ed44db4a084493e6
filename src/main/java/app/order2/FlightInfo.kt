/*
 * Holds nullable flight details (number, date, departure, arrival and seat) as a parcelable value.
 */
package app.order2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlightInfo(
    val flightNumber: String?,
    val flightDate: String?,
    val departureFrom: String?,
    val arriveAt: String?,
    val seatNumber: String?
) : Parcelable
