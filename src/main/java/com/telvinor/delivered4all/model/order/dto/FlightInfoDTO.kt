/*
 * Carries flight details, the date included, as nullable plain strings.
 */
package com.telvinor.delivered4all.model.order.dto

import androidx.annotation.Keep

@Keep
data class FlightInfoDTO(
    val arriveAt: String?,
    val departureFrom: String?,
    val flightDate: String?,
    val flightNumber: String?,
    val seatNumber: String?,
)
