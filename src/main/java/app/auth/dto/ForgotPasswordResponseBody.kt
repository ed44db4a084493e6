package app.auth.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * The echoed email may be missing, so callers must handle null.
 */
data class ForgotPasswordResponseBody(
    @b_2("email") val email: String? = null,
)
