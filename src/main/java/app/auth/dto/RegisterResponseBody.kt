package app.auth.dto

import com.telvinor.delivered4all.model.auth.api.ConfirmationMethodDTO
import com.google.gson.annotations.SerializedName as b_2

/**
 * The user id and confirmation method are both nullable when the response omits them.
 */
data class RegisterResponseBody(
    @b_2("userId")
    val userId: String? = null,
    @b_2("confirmationMethod")
    val confirmationMethod: ConfirmationMethodDTO? = null,
)
