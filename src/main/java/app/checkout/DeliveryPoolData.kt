/*
 * Holds delivery jobs, some possibly null, each carrying an order that wraps OrderData with its
 * __typename.
 */
package app.checkout

data class DeliveryPoolData(
    val jobs: List<Job?>
) {
    data class Job(
        val deliveredAt: java.util.Date?,
        val sequence: Int,
        val status: delivery.DeliveryStatus,
        val order: Order
    )

    data class Order(
        val __typename: String,
        val orderData: OrderData
    )
}
