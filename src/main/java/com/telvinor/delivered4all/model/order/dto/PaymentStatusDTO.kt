/*
 * Lists payment states as Gson maps them from the JSON strings named in each SerializedName.
 */
package com.telvinor.delivered4all.model.order.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class PaymentStatusDTO {

    @SerializedName("PAID")
    PAID,

    @SerializedName("UNPAID")
    UNPAID,

    @SerializedName("UNKNOWN")
    UNKNOWN
}
