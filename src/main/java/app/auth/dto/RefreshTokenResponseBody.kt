/*
 * Refresh reply with the same three fields as LoginResponseBody, each null if missing.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName

data class RefreshTokenResponseBody(
    @SerializedName("accessToken") val accessToken: String? = null,
    @SerializedName("refreshToken") val refreshToken: String? = null,
    @SerializedName("userId") val userId: String? = null,
)
