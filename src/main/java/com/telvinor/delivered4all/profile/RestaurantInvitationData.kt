/*
 * Parcelable pair of a restaurant ID and an accept flag, so it can travel in a Bundle.
 */
package com.telvinor.delivered4all.profile

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class RestaurantInvitationData(val restaurantId: String, val accept: Boolean) : Parcelable
