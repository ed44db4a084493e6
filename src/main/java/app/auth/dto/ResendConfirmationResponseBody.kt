/*
 * Resend-confirmation reply echoing an email, null when the JSON lacks it.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName

data class ResendConfirmationResponseBody(
    @SerializedName("email") val email: String? = null,
)
