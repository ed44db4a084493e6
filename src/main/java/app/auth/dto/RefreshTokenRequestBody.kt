/*
 * Token refresh request body pairing a refresh token with its user id.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName

data class RefreshTokenRequestBody(
    @SerializedName("refreshToken")
    val refreshToken: String,
    @SerializedName("userId")
    val userId: String,
)
