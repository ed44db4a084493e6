/*
 * Wraps one Polyline; a route here carries only its path.
 */
package com.telvinor.delivered4all.model.maps.domain

import androidx.annotation.Keep

@Keep
data class Route(
    val polyline: Polyline
)
