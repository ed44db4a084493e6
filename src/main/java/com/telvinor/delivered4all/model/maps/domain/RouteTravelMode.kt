/*
 * Lists three travel modes: driving, bicycle and two-wheeler.
 */
package com.telvinor.delivered4all.model.maps.domain

import androidx.annotation.Keep

@Keep
enum class RouteTravelMode {
    DRIVE, BICYCLE, TWO_WHEELER
}
