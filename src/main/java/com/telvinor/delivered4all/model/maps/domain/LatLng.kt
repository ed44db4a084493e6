/*
 * Pairs a latitude with a longitude, both as double values.
 */
package com.telvinor.delivered4all.model.maps.domain

import androidx.annotation.Keep

@Keep
data class LatLng(
    val latitude: Double,
    val longitude: Double,
)
