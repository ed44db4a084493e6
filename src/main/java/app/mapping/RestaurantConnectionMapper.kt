/*
 * Turns a RestaurantConnectionDTO into a RestaurantConnection, with empty strings for a null id or
 * name and the DIALOG screen set on every result.
 */
package app.mapping

import app.analytics.AnalyticsScreen
import app.courier.RestaurantConnectionDTO
import restaurant.RestaurantConnection

/**
 * Maps a connection answer the way RalmeRixRepository.getRestaurants maps each listed one.
 */
object RestaurantConnectionMapper {
    fun map(dto: RestaurantConnectionDTO): RestaurantConnection =
        RestaurantConnection(
            id = dto.id.orEmpty(),
            name = dto.name.orEmpty(),
            status = when (dto.status?.ordinal) {
                // Codes follow the status's position, not its name: ordinal 0 gives 1, 1 gives 2,
                // 2 gives 4, 3 gives 3, 4 gives 5; a null status or any higher ordinal gives 6.
                0 -> 1
                1 -> 2
                2 -> 4
                3 -> 3
                4 -> 5
                else -> 6
            },
            appScreen = AnalyticsScreen.DIALOG,
        )
}
