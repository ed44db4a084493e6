package app.auth.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Fields may come back null, so the previous tokens should not be overwritten blindly.
 */
data class RefreshTokenResponseBody(
    @b_2("accessToken") val accessToken: String? = null,
    @b_2("refreshToken") val refreshToken: String? = null,
    @b_2("userId") val userId: String? = null,
)
