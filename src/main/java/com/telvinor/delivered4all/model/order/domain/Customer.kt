/*
 * A parcelable customer record with its address, optional phone, coordinates and place id, and two
 * ways to format its position for maps.
 */
package com.telvinor.delivered4all.model.order.domain

import android.os.Parcelable
import androidx.annotation.Keep
import app.order2.Address
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Customer (
    val lastName: String,
    val phone: String?,
    val address: Address,
    val location: Location?,
    val placeId: String?
): Parcelable {
    /**
     * Gives "latitude,longitude", so 52.1 and 4.3 give "52.1,4.3"; a null location gives an empty
     * string.
     */
    fun mapsLocationLatLngString(): String {
        return location?.let {"${it.latitude},${it.longitude}"} ?: ""
    }

    fun mapsLocationString(): String {
        // Uses the same format, but falls back to the address display text when there is no
        // location.
        return location?.let {"${it.latitude},${it.longitude}"} ?: address.toDisplayString()
    }
}
