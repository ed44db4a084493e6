package app.util

import restaurant.RestaurantConnection

/**
 * True while an invitation is pending: some restaurant has status 1 or 2. Drives the profile
 * badge.
 */
fun List<RestaurantConnection>.hasRestaurants(): Boolean = any { it.status == 1 || it.status == 2 }
