package com.telvinor.delivered4all.model.ralmerix.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each b_2 string equals its constant name; renaming one needs the other changed too.
 */
@Keep
enum class RestaurantConnectionStatusDTO {
    @b_2("INVITATION_PENDING")
    INVITATION_PENDING,

    @b_2("INVITATION_IGNORED")
    INVITATION_IGNORED,

    @b_2("PENDING_RESTAURANT_ACCEPTANCE")
    PENDING_RESTAURANT_ACCEPTANCE,

    @b_2("CONNECTED")
    CONNECTED,

    @b_2("DISCONNECTED")
    DISCONNECTED
}
