package com.telvinor.delivered4all.model.auth.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName string equals its constant name; add new reasons the same way.
 */
@Keep
enum class FailureReason {
    @SerializedName("NOT_VERIFIED")
    NOT_VERIFIED,

    @SerializedName("NOT_AUTHORIZED")
    NOT_AUTHORIZED,

    @SerializedName("INVALID_CODE")
    INVALID_CODE,

    @SerializedName("ALREADY_CONFIRMED")
    ALREADY_CONFIRMED,

    @SerializedName("INVALID_PARAMS")
    INVALID_PARAMS,

}
