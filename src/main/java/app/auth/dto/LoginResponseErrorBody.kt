package app.auth.dto

import com.telvinor.delivered4all.model.auth.api.ConfirmationMethodDTO
import com.telvinor.delivered4all.model.auth.api.FailureReason
import com.google.gson.annotations.SerializedName as b_2

/**
 * All three fields are optional, so a bare error still builds an instance.
 */
data class LoginResponseErrorBody(

    @b_2("reason") val reason: FailureReason? = null,

    @b_2("supportEmail") val supportEmail: String? = null,

    @b_2("confirmationMethod") val confirmationMethod: ConfirmationMethodDTO? = null,
)
