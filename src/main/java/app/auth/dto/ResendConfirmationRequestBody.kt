package app.auth.dto

import ga.b_2

/**
 * The request takes only the email the confirmation is resent for.
 */
data class ResendConfirmationRequestBody(
    @b_2("email") val email: String,
)
