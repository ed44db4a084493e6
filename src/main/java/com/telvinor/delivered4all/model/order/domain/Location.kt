/*
 * A parcelable latitude and longitude pair, which Customer uses for its optional position.
 */
package com.telvinor.delivered4all.model.order.domain

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Location (
    val latitude: Double,
    val longitude: Double
): Parcelable
