/*
 * Holds an error's code, message and status, all as strings.
 */
package com.telvinor.delivered4all.model.maps.domain

import androidx.annotation.Keep

@Keep
data class GoogleError (
    val code: String,
    val message: String,
    val status: String
)
