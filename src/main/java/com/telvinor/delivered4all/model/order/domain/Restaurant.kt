/*
 * Pairs a restaurant id with a nullable Location as a parcelable value.
 */
package com.telvinor.delivered4all.model.order.domain

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Restaurant(
    val id: String,
    val location: Location?,
) : Parcelable
