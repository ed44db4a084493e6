package app.auth.dto

import com.google.gson.annotations.SerializedName as b_2

data class LocaleDto(
    @b_2("language") val language: String,
    @b_2("country") val country: String,
) {
    /**
     * Replaces the generated toString, printing "Locale" rather than "LocaleDto": LocaleDto("en",
     * "GB") gives "Locale(language=en, country=GB)".
     */
    override fun toString(): String = "Locale(language=$language, country=$country)"
}
