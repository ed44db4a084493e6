/*
 * Gson reply saying whether something is available; null when the field is absent.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName

data class CheckAvailabilityResponseBody(
    @SerializedName("available")
    val available: Boolean? = null
)
