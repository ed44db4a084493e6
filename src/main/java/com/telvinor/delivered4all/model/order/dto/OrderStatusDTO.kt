/*
 * Lists the order statuses Gson reads from JSON; each SerializedName equals its constant's name,
 * so the text must match exactly.
 */
package com.telvinor.delivered4all.model.order.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class OrderStatusDTO {

    @SerializedName("ASSIGNED")
    ASSIGNED,

    @SerializedName("IN_DELIVERY")
    IN_DELIVERY,

    @SerializedName("DELIVERED")
    DELIVERED,

    @SerializedName("UNASSIGNED")
    UNASSIGNED,
}
