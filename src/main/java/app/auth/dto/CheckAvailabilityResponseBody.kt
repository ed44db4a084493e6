package app.auth.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Availability stays null, not false, when the response omits it.
 */
data class CheckAvailabilityResponseBody(
    @b_2("available")
    val available: Boolean? = null
)
