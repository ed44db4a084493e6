package app.auth.dto

import ga.b_2

/**
 * The echoed email may be missing, so callers must handle null.
 */
data class ForgotPasswordResponseBody(
    @b_2("email") val email: String? = null,
)
