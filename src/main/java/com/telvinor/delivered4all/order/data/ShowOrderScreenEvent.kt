/*
 * Parcelable event carrying the orders and the index to open, plus flags for starting or
 * completing delivery and for the next pool; only orders is required.
 */
package com.telvinor.delivered4all.order.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.telvinor.delivered4all.model.order.domain.Order
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ShowOrderScreenEvent(
    val orders: MutableList<Order>,
    val positionToOpen: Int = 0,
    val startDelivery: Boolean = false,
    val completeDelivery: Boolean = false,
    val isNextPool: Boolean = false
) : Parcelable
