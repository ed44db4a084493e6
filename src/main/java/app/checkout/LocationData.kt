/*
 * A coordinate pair in which both values are required and not range-checked.
 */
package app.checkout

data class LocationData(
    val latitude: Double,
    val longitude: Double
)
