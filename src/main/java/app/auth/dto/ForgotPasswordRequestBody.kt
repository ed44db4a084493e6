/*
 * Gson request body carrying only the email for a forgotten-password request.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName

data class ForgotPasswordRequestBody(
    @SerializedName("email")
    val email: String,
)
