package app.auth.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both credentials are non-null, so the request cannot be built without them.
 */
data class LoginRequestBody(
    @b_2("email")
    val email: String,
    @b_2("password")
    val password: String,
)
