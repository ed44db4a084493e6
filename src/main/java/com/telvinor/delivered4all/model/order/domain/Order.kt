/*
 * Holds one delivery order as a parcelable value and offers read-only accessors over its nested
 * customer address, building details and payment, so callers need not walk the object graph
 * themselves. Most accessors return the nested field directly and yield null when the optional
 * flight or building block is absent. The street and postcode helpers instead build joined display
 * strings. The time helpers pass the stored strings through TimeFormatter only when they are
 * present.
 */
package com.telvinor.delivered4all.model.order.domain

import android.os.Parcelable
import androidx.annotation.Keep
import formatting.TimeFormatter
import kotlinx.parcelize.Parcelize
import app.order2.DeliveryStatus
import app.order2.Payment
import app.order2.PaymentStatus

@Parcelize
@Keep
data class Order(
    val orderHash: String,
    val reference: String,
    val restaurantId: String,
    val payment: Payment,
    val status: DeliveryStatus,
    val comment: String,
    val expectedDeliveryTime: String?,
    val deliveredAt: String?,
    val hasAlcohol: Boolean,
    val customer: Customer,
    val notified: Boolean = false,
    val restaurant: Restaurant,
    val items: List<BasketItem>,
    val sequence: Int = -1,
) : Parcelable {

    val isDelivered: Boolean
        get() = status == DeliveryStatus.DELIVERED

    fun hasNotes(): Boolean = comment.isNotBlank()

    fun hasCustomerName(): Boolean = customer.lastName.isNotBlank()

    fun city(): String? = customer.address.city

    fun postcode(): String? = customer.address.postcode

    fun streetName(): String? = customer.address.streetName

    fun streetNumber(): String? = customer.address.streetNumber

    fun flightNo(): String? = customer.address.flightInfo?.flightNumber

    fun residenceType(): String? = customer.address.buildingInfo?.residenceType

    fun customerName(): String? = customer.lastName

    fun companyName(): String? = customer.address.companyName

    fun fullAddress(): String? = customer.address.toDisplayString()

    fun deliveredAtTimeFormatted(): String? = deliveredAt?.let { TimeFormatter.format(it) }

    fun expectedDeliveryTimeFormatted(): String? = expectedDeliveryTime?.let { TimeFormatter.format(it) }

    /**
     * Null and empty strings both count as no time, but a blank, non-empty string still counts as
     * a time.
     */
    fun hasDeliveredAtTime(): Boolean = deliveredAt?.isNotEmpty() ?: false

    fun hasExpectedDeliveryTime(): Boolean = expectedDeliveryTime?.isNotEmpty() ?: false

    /**
     * Joins the street name and number with one space and adds a comma after the number: "High St"
     * and "12" give "High St 12,", a blank name gives "12,", and both blank give an empty string.
     */
    fun streetNameAndNumber(): String = customer.address.run {
        val sb = StringBuilder()
        if (streetName.isNotBlank()) {
            sb.append(streetName)
        }
        if (streetNumber.isNotBlank()) {
            if (sb.isNotBlank()) {
                sb.append(" ")
            }
            sb.append("$streetNumber,")
        }
        sb.toString()
    }

    /**
     * Joins like streetNameAndNumber but adds no trailing comma: "AB1 2CD" and "Leeds" give "AB1
     * 2CD Leeds".
     */
    fun postCodeAndCity(): String = customer.address.run {
        val sb = StringBuilder()
        if (postcode.isNotBlank()) {
            sb.append(postcode)
        }
        if (city.isNotBlank()) {
            if (sb.isNotBlank()) {
                sb.append(" ")
            }
            sb.append(city)
        }
        sb.toString()
    }

    fun houseName(): String? = customer.address.buildingInfo?.houseName

    fun apartmentName(): String? = customer.address.buildingInfo?.apartmentName

    fun doorbell(): String? = customer.address.buildingInfo?.doorbell

    fun intercom(): String? = customer.address.buildingInfo?.intercom

    fun door(): String? = customer.address.buildingInfo?.door

    fun block(): String? = customer.address.buildingInfo?.block

    fun flatNo(): String? = customer.address.buildingInfo?.flatNumber

    fun accessCode(): String? = customer.address.buildingInfo?.accessCode

    fun floor(): String? = customer.address.buildingInfo?.floor

    fun entrance(): String? = customer.address.buildingInfo?.entrance

    fun hasExtraCustomerInfo(): Boolean = customer.address.buildingInfo != null

    val isInDelivery: Boolean
        get() = status == DeliveryStatus.IN_DELIVERY

    /**
     * Returns null, not false, when the customer has no phone, so callers must handle three
     * outcomes.
     */
    fun hasPhoneNumber(): Boolean? = customer.phone?.isNotBlank()

    fun phoneNumber(): String? = customer.phone

    /**
     * Equality rests on orderHash alone, matching hashCode, so a copy with a new status matches
     * the old entry in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        return other is Order && other.orderHash == orderHash
    }

    override fun hashCode(): Int = orderHash.hashCode()

    fun paymentStatus(): PaymentStatus = payment.status

    /**
     * True when the status is anything but UNKNOWN or an amount is present, even if the other one
     * is missing.
     */
    fun hasPaymentInfo(): Boolean =
        payment.status != PaymentStatus.UNKNOWN || payment.totalAmount != null

    fun paymentCurrencyCode(): String? = payment.currencyCode

    fun paymentAmount(): Double? = payment.totalAmount
}
