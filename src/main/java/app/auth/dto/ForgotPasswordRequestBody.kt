package app.auth.dto

import ga.b_2

/**
 * The email is required and cannot be null when building the request.
 */
data class ForgotPasswordRequestBody(
    @b_2("email")
    val email: String,
)
