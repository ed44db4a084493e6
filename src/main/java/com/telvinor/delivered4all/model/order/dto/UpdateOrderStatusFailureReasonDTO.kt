/*
 * Lists the failure reasons for an order status update, mapped by Gson from the JSON string in
 * each SerializedName, which equals the constant's own name.
 */
package com.telvinor.delivered4all.model.order.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class UpdateOrderStatusFailureReasonDTO {

    @SerializedName("INVALID_PARAMS")
    INVALID_PARAMS,

    @SerializedName("ASSIGNED_TO_OTHER_COURIER")
    ASSIGNED_TO_OTHER_COURIER,

    @SerializedName("ORDER_ASSIGNMENT_TIME_EXPIRED")
    ORDER_ASSIGNMENT_TIME_EXPIRED,

    @SerializedName("INVALID_ORDER_STATUS")
    INVALID_ORDER_STATUS,

    @SerializedName("ORDER_NOT_FOUND")
    ORDER_NOT_FOUND,

    @SerializedName("ORDER_IS_DELIVERED")
    ORDER_IS_DELIVERED,

    @SerializedName("DELIVERY_ALREADY_STARTED")
    DELIVERY_ALREADY_STARTED,

    /**
     * A new reason needs its own constant with the exact JSON string, since Gson's enum mapping
     * yields null for any value not listed here.
     */
    @SerializedName("ALREADY_ASSIGNED_TO_SAME_COURIER")
    ALREADY_ASSIGNED_TO_SAME_COURIER
}
