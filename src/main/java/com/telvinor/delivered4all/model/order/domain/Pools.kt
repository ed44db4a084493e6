/*
 * Holds two lists of orders, a current pool and a next pool, and answers status checks over them;
 * every check except hasNextPool reads only currentPool.
 */
package com.telvinor.delivered4all.model.order.domain

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Pools(
    val currentPool: List<Order>,
    val nextPool: List<Order>,
) : Parcelable {

    /**
     * On an empty currentPool this returns true, because all holds vacuously.
     */
    fun areAllOrderDelivered(): Boolean {
        return currentPool.all { it.isDelivered }
    }

    fun areAnyInDelivery(): Boolean {
        return currentPool.any { it.isInDelivery }
    }

    fun isEmpty(): Boolean {
        return currentPool.isEmpty()
    }

    fun hasNextPool(): Boolean {
        return nextPool.isNotEmpty()
    }

    /**
     * isEmpty is checked first because first() throws on an empty list.
     */
    fun isFirstOrderHasAlcohol(): Boolean {
        return !isEmpty() && currentPool.first().hasAlcohol
    }

    fun unDeliveredOrders(): List<Order> {
        return currentPool.filter { !it.isDelivered }
    }
}
