package app.auth.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are required here, while the response may omit either one.
 */
data class RefreshTokenRequestBody(
    @b_2("refreshToken")
    val refreshToken: String,
    @b_2("userId")
    val userId: String,
)
