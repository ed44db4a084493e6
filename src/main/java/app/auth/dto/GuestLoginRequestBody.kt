/*
 * Guest login request body: an app UUID plus a LocaleDto, both required.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName

data class GuestLoginRequestBody(
    @SerializedName("appUuid") val appUuid: String,
    @SerializedName("locale") val locale: LocaleDto,
)
