package com.telvinor.delivered4all.model.auth.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each constant's b_2 string equals its name; keep them matching when adding values.
 */
@Keep
enum class ConfirmationMethodDTO {
    @b_2("CODE")
    CODE,

    @b_2("URL")
    URL
}
