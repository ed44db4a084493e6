/*
 * Error body for password reset; reason is null when the JSON omits it.
 */
package app.auth.dto

import com.telvinor.delivered4all.model.auth.api.FailureReason
import com.google.gson.annotations.SerializedName

data class ResetPasswordResponseErrorBody(
    @SerializedName("reason")
    val reason: FailureReason? = null,
)
