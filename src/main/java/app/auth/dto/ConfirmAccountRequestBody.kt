package app.auth.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are non-null, so the email and code must exist before building.
 */
data class ConfirmAccountRequestBody(
    @b_2("email")
    val email: String,
    @b_2("confirmationCode")
    val confirmationCode: String,
)
