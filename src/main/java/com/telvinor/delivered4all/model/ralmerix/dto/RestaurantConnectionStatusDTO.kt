package com.telvinor.delivered4all.model.ralmerix.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName string equals its constant name; renaming one needs the other changed too.
 */
@Keep
enum class RestaurantConnectionStatusDTO {
    @SerializedName("INVITATION_PENDING")
    INVITATION_PENDING,

    @SerializedName("INVITATION_IGNORED")
    INVITATION_IGNORED,

    @SerializedName("PENDING_RESTAURANT_ACCEPTANCE")
    PENDING_RESTAURANT_ACCEPTANCE,

    @SerializedName("CONNECTED")
    CONNECTED,

    @SerializedName("DISCONNECTED")
    DISCONNECTED
}
