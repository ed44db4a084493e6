/*
 * Payment states whose code strings equal their constant names.
 */
package delivery

enum class PaymentStatus(val code: String) {
    PAID("PAID"),
    UNPAID("UNPAID"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        init {
            // Every value except UNKNOWN__
            listOf("PAID", "UNPAID")
        }
    }
}
