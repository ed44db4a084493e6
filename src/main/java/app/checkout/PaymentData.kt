/*
 * Holds a payment's currency code, status and total amount, all required.
 */
package app.checkout

import delivery.PaymentStatus

data class PaymentData(
    val currencyCode: String,
    val status: PaymentStatus,
    val totalAmount: Double
)
