package com.telvinor.delivered4all.model.auth.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each b_2 string matches its constant name; keep both in step.
 */
@Keep
enum class VehicleType {
    @b_2("BIKE")
    BIKE,

    @b_2("EBIKE")
    EBIKE,

    @b_2("SCOOTER")
    SCOOTER,

    @b_2("CAR")
    CAR
}
