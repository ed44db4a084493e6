/*
 * Holds a path as one encoded polyline string.
 */
package com.telvinor.delivered4all.model.maps.domain

import androidx.annotation.Keep

@Keep
data class Polyline(
    val encodedPolyline: String
)
