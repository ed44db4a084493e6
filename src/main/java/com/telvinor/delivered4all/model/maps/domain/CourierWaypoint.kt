/*
 * Groups an origin, a destination and a list of intermediate coordinates.
 */
package com.telvinor.delivered4all.model.maps.domain

import androidx.annotation.Keep

@Keep
data class CourierWaypoint(
    val originLocation: LatLng,
    val destinationLocation: LatLng,
    val intermediates: List<LatLng>
)
