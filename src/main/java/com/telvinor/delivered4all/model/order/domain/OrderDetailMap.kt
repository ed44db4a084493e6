/*
 * Parcelable carrier of an order reference with its restaurant and customer, where the order hash
 * may be omitted.
 */
package com.telvinor.delivered4all.model.order.domain

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OrderDetailMap(
    val orderReference: String,
    val restaurant: Restaurant,
    val customer: Customer,
    val orderHash: String = ""
) : Parcelable
