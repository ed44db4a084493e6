/*
 * Language and country pair for Gson; toString prints them labelled as Locale rather than
 * LocaleDto.
 */
package app.auth.dto

import com.google.gson.annotations.SerializedName

data class LocaleDto(
    @SerializedName("language") val language: String,
    @SerializedName("country") val country: String,
) {
    override fun toString(): String = "Locale(language=$language, country=$country)"
}
