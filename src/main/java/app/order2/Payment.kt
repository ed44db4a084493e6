/*
 * Pairs a payment status with an optional total and its currency code.
 */
package app.order2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Payment(val status: PaymentStatus, val totalAmount: Double?, val currencyCode: String
) : Parcelable
