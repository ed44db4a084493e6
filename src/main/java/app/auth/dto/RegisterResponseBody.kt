package app.auth.dto

import com.telvinor.delivered4all.model.auth.api.ConfirmationMethodDTO
import com.google.gson.annotations.SerializedName

/**
 * Registration reply giving a user id and a confirmation method; either is null when the JSON
 * omits it.
 */
data class RegisterResponseBody(
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("confirmationMethod")
    val confirmationMethod: ConfirmationMethodDTO? = null,
)
