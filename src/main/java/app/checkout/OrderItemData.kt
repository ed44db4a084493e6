package app.checkout

/**
 * The OrderItemData fragment: additions and their entries may be null.
 */
data class OrderItemData(
    val name: String,
    val quantity: Int,
    val additions: List<Name?>?
) {
    data class Name(
        val name: String
    )
}
