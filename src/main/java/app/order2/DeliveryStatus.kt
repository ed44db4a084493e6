/*
 * Enumerates the delivery states an order can take, including UNASSIGNED and UNKNOWN.
 */
package app.order2

enum class DeliveryStatus {
    ASSIGNED,
    IN_DELIVERY,
    DELIVERED,
    UNASSIGNED,
    UNKNOWN,
}
