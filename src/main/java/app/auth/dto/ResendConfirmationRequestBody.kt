package app.auth.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * The request takes only the email the confirmation is resent for.
 */
data class ResendConfirmationRequestBody(
    @b_2("email") val email: String,
)
