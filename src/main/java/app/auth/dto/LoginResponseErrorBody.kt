/*
 * Login failure reply mapped by Gson; reason, support email and confirmation method each default
 * to null, so callers must cope with any of them missing from the JSON.
 */
package app.auth.dto

import com.telvinor.delivered4all.model.auth.api.ConfirmationMethodDTO
import com.telvinor.delivered4all.model.auth.api.FailureReason
import com.google.gson.annotations.SerializedName

data class LoginResponseErrorBody(

    @SerializedName("reason") val reason: FailureReason? = null,

    @SerializedName("supportEmail") val supportEmail: String? = null,

    @SerializedName("confirmationMethod") val confirmationMethod: ConfirmationMethodDTO? = null,
)
