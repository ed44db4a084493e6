package app.auth.dto

import ga.b_2

/**
 * Both fields are required here, while the response may omit either one.
 */
data class RefreshTokenRequestBody(
    @b_2("refreshToken")
    val refreshToken: String,
    @b_2("userId")
    val userId: String,
)
