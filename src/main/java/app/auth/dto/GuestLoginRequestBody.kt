package app.auth.dto

import ga.b_2

/**
 * The locale nests as a LocaleDto object, not as a flat string.
 */
data class GuestLoginRequestBody(
    @b_2("appUuid") val appUuid: String,
    @b_2("locale") val locale: LocaleDto,
)
