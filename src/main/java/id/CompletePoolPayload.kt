package id

/**
 * A pool-complete push (last job delivered, or the reminder): its title and message, the order
 * hash and the push type, which the notification tracker reports.
 */
data class CompletePoolPayload(
    val title: String?,
    val message: String?,
    val orderHash: String?,
    val type: String
)
