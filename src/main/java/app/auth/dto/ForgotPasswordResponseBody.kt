/*
 * Forgotten-password reply echoing an email, which is null when the JSON has none.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName

data class ForgotPasswordResponseBody(
    @SerializedName("email") val email: String? = null,
)
