package com.telvinor.delivered4all.model.auth.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each b_2 string equals its constant name; add new reasons the same way.
 */
@Keep
enum class FailureReason {
    @b_2("NOT_VERIFIED")
    NOT_VERIFIED,

    @b_2("NOT_AUTHORIZED")
    NOT_AUTHORIZED,

    @b_2("INVALID_CODE")
    INVALID_CODE,

    @b_2("ALREADY_CONFIRMED")
    ALREADY_CONFIRMED,

    @b_2("INVALID_PARAMS")
    INVALID_PARAMS,

}
