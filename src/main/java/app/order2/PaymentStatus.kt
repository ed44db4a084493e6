/*
 * Enumerates payment states: paid, unpaid or unknown.
 */
package app.order2

enum class PaymentStatus {
    PAID,
    UNPAID,
    UNKNOWN
    }
