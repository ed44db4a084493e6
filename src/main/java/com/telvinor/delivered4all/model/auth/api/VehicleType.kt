package com.telvinor.delivered4all.model.auth.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName string matches its constant name; keep both in step.
 */
@Keep
enum class VehicleType {
    @SerializedName("BIKE")
    BIKE,

    @SerializedName("EBIKE")
    EBIKE,

    @SerializedName("SCOOTER")
    SCOOTER,

    @SerializedName("CAR")
    CAR
}
