/*
 * Wraps a Location; via defaults false, placeId and address default null.
 */
package com.telvinor.delivered4all.model.maps.domain

import androidx.annotation.Keep

@Keep
data class Waypoint(
    val location: Location,
    val via: Boolean = false,
    val placeId: String? = null,
    val address: String? = null
)
