/*
 * Delivery states; each constant's code string matches its name, UNKNOWN__ included.
 */
package delivery

enum class DeliveryStatus(val code: String) {
    DELIVERED("DELIVERED"),
    IN_DELIVERY("IN_DELIVERY"),
    READY_FOR_DELIVERY("READY_FOR_DELIVERY"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        init {
            // Every value except UNKNOWN__
            listOf("DELIVERED", "IN_DELIVERY", "READY_FOR_DELIVERY")
        }
    }
}
