/*
 * Immutable value pairing a restaurant's id, name and integer status with an analytics screen.
 */
package restaurant

import app.analytics.AnalyticsScreen

data class RestaurantConnection(
    val id: String,
    val name: String,
    val status: Int,
    val appScreen: AnalyticsScreen
)
