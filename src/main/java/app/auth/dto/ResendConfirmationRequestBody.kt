/*
 * Request body naming the email a confirmation should be resent to.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName

data class ResendConfirmationRequestBody(
    @SerializedName("email") val email: String,
)
