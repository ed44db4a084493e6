package app.auth.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * The echoed email is nullable and defaults to null when missing.
 */
data class ResendConfirmationResponseBody(
    @b_2("email") val email: String? = null,
)
