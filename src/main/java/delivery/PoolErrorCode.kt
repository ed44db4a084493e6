/*
 * Error codes for pool delivery, each holding a code string equal to its name; it shares
 * COURIER_NOT_FOUND, INTERNAL_SERVER_ERROR and UNKNOWN with CourierErrorCode and adds
 * pool-specific cases.
 */
package delivery

enum class PoolErrorCode(val code: String) {
    COURIER_NOT_FOUND("COURIER_NOT_FOUND"),
    INTERNAL_SERVER_ERROR("INTERNAL_SERVER_ERROR"),
    NOT_ALL_ORDERS_DELIVERED("NOT_ALL_ORDERS_DELIVERED"),
    NO_ORDER_IN_POOL("NO_ORDER_IN_POOL"),
    POOL_DELIVERY_NOT_STARTED("POOL_DELIVERY_NOT_STARTED"),
    UNKNOWN("UNKNOWN"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        init {
            // Every value except UNKNOWN__
            listOf(
                "COURIER_NOT_FOUND", "INTERNAL_SERVER_ERROR", "NOT_ALL_ORDERS_DELIVERED", "NO_ORDER_IN_POOL",
                "POOL_DELIVERY_NOT_STARTED", "UNKNOWN"
            )
        }
    }
}
