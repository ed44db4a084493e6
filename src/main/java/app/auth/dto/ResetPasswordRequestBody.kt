/*
 * Password reset request body: email, password and confirmation code, all required non-null
 * strings.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequestBody(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("confirmationCode")
    val confirmationCode: String,
)
