/*
 * Wraps the single GoogleError object carried in an error response body.
 */
package com.telvinor.delivered4all.model.maps.dto

import androidx.annotation.Keep
import com.telvinor.delivered4all.model.maps.domain.GoogleError

@Keep
data class GoogleErrorResponseBody(val error: GoogleError)
