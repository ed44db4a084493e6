/*
 * Gson request body carrying an email and password pair for login.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName

data class LoginRequestBody(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
)
