/*
 * Gson request body sending an email together with its confirmation code.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName

data class ConfirmAccountRequestBody(
    @SerializedName("email")
    val email: String,
    @SerializedName("confirmationCode")
    val confirmationCode: String,
)
