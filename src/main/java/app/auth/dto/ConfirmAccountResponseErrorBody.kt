package app.auth.dto

import com.telvinor.delivered4all.model.auth.api.FailureReason
import com.google.gson.annotations.SerializedName as b_2

/**
 * Reason is null when absent, so handle null alongside every FailureReason.
 */
data class ConfirmAccountResponseErrorBody(
    @b_2("reason")
    val reason: FailureReason? = null,
)
