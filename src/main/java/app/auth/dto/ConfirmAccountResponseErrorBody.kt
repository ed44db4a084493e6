/*
 * Error body for account confirmation; reason stays null if the JSON omits it.
 */
package app.auth.dto

import com.telvinor.delivered4all.model.auth.api.FailureReason
import com.google.gson.annotations.SerializedName

data class ConfirmAccountResponseErrorBody(
    @SerializedName("reason")
    val reason: FailureReason? = null,
)
