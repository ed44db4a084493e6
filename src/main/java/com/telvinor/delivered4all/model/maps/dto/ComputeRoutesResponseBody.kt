/*
 * Wraps the routes from a route response; a body built without routes holds none.
 */
package com.telvinor.delivered4all.model.maps.dto

import androidx.annotation.Keep
import com.telvinor.delivered4all.model.maps.domain.Route

@Keep
data class ComputeRoutesResponseBody(val routes: List<Route> = emptyList())
