package app.auth.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Any token or id may be null, so check all three before storing a session.
 */
data class LoginResponseBody(
    @b_2("accessToken") val accessToken: String? = null,
    @b_2("refreshToken") val refreshToken: String? = null,
    @b_2("userId") val userId: String? = null,
)
