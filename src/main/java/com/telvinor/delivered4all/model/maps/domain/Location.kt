/*
 * Wraps a single LatLng coordinate pair as a location value.
 */
package com.telvinor.delivered4all.model.maps.domain

import androidx.annotation.Keep

@Keep
data class Location(
    val latLng: LatLng,
)
