/*
 * Pairs a restaurant ID with its name, as listed in UnassignedOrder.
 */
package app.unassigned

data class Restaurant(
    val id: String,
    val name: String
)
