/*
 * Holds one route request: the start and end waypoints, any stops between them, and the travel
 * mode.
 */
package com.telvinor.delivered4all.model.maps.dto

import androidx.annotation.Keep
import com.telvinor.delivered4all.model.maps.domain.RouteTravelMode
import com.telvinor.delivered4all.model.maps.domain.Waypoint

@Keep
data class ComputeRoutesRequestBody(
    val origin: Waypoint,
    val destination: Waypoint,
    val intermediates: List<Waypoint>,
    val travelMode: RouteTravelMode,
)
