/*
 * Holds one order as parsed from JSON. comment, expectedDeliveryTime and the restaurant's location
 * may be null, and the other top-level fields are required. The nested wrappers pair an object's
 * __typename with its parsed data, and entries in items may be null.
 */
package app.checkout

data class OrderData(
    val hash: String,
    val reference: String,
    val restaurant: Restaurant,
    val comment: String?,
    val hasAlcohol: Boolean,
    val expectedDeliveryTime: java.util.Date?,
    val customer: Customer,
    val items: List<Item?>,
    val payment: Payment
) {
    data class Restaurant(
        val id: String,
        val location: Location?
    )

    data class Location(
        val __typename: String,
        val locationData: LocationData
    )

    data class Customer(
        val __typename: String,
        val customerData: CustomerData
    )

    data class Item(
        val __typename: String,
        val orderItemData: OrderItemData
    )

    data class Payment(
        val __typename: String,
        val paymentData: PaymentData
    )
}
