package com.telvinor.delivered4all.model.auth.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Each constant's SerializedName string equals its name; keep them matching when adding values.
 */
@Keep
enum class ConfirmationMethodDTO {
    @SerializedName("CODE")
    CODE,

    @SerializedName("URL")
    URL
}
