package app.auth.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * The email is required and cannot be null when building the request.
 */
data class ForgotPasswordRequestBody(
    @b_2("email")
    val email: String,
)
