package app.auth.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * The locale nests as a LocaleDto object, not as a flat string.
 */
data class GuestLoginRequestBody(
    @b_2("appUuid") val appUuid: String,
    @b_2("locale") val locale: LocaleDto,
)
