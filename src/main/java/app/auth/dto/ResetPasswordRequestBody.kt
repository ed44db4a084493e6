package app.auth.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Needs the email, new password and confirmation code together; none may be null.
 */
data class ResetPasswordRequestBody(
    @b_2("email")
    val email: String,
    @b_2("password")
    val password: String,
    @b_2("confirmationCode")
    val confirmationCode: String,
)
