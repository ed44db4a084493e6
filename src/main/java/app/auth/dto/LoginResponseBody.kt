/*
 * Login success reply with access token, refresh token and user id; each defaults to null when the
 * JSON lacks it.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName

data class LoginResponseBody(
    @SerializedName("accessToken") val accessToken: String? = null,
    @SerializedName("refreshToken") val refreshToken: String? = null,
    @SerializedName("userId") val userId: String? = null,
)
