/*
 * Courier error codes; each constant carries a code string identical to its name, UNKNOWN__
 * included.
 */
package delivery

enum class CourierErrorCode(val code: String) {
    COURIER_NOT_FOUND("COURIER_NOT_FOUND"),
    INTERNAL_SERVER_ERROR("INTERNAL_SERVER_ERROR"),
    UNKNOWN("UNKNOWN"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        init {
            // Every value except UNKNOWN__
            listOf("COURIER_NOT_FOUND", "INTERNAL_SERVER_ERROR", "UNKNOWN")
        }
    }
}
