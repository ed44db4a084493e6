/*
 * Builds connection requests for the signed-in courier and converts DTOs to RestaurantConnection
 * values. Every call reads the user id from the session store and sends a status word through the
 * one client method, or lists restaurants. Failures from the client pass through map unchanged.
 */
package ralmerix

import app.analytics.AnalyticsScreen
import app.courier.ConnectionStatusRequestBody
import app.courier2.Result
import app.courier2.map
import app.mapping.RestaurantConnectionMapper
import restaurant.RestaurantConnection
import app.session.SessionStore

class RalmeRixRepository(
    private val restaurantClient: RalmeRixClient,
    private val authLocalDataSource: SessionStore,
) {

    /**
     * Sends the status "CONNECTED" and converts the returned DTO with RestaurantConnectionMapper.
     */
    suspend fun connect(restaurantId: String): Result<RestaurantConnection, Throwable> =
        restaurantClient
            .connectionStatus(
                id = authLocalDataSource.getUserId(),
                restaurantId = restaurantId,
                body = ConnectionStatusRequestBody("CONNECTED"),
            ).map(RestaurantConnectionMapper::map)

    /**
     * Missing id and name become empty strings, and each item is tagged with the dialog screen.
     */
    suspend fun getRestaurants(): Result<List<RestaurantConnection>, Throwable> =
        restaurantClient
            .restaurants(authLocalDataSource.getUserId())
            .map { list ->
                list.map { restaurant ->
                    RestaurantConnection(
                        id = restaurant.id.orEmpty(),
                        name = restaurant.name.orEmpty(),
                        // Status code per DTO constant; a missing or unlisted status becomes 6
                        status = when (restaurant.status?.ordinal) {
                            0 -> 1
                            1 -> 2
                            // The order is not by ordinal: for example ordinal 2 gives status 4
                            // and ordinal 3 gives status 3.
                            2 -> 4
                            3 -> 3
                            4 -> 5
                            else -> 6
                        },
                        appScreen = AnalyticsScreen.DIALOG,
                    )
                }
            }

    /**
     * Sends "IGNORED" and drops the returned DTO, so success is always true.
     */
    suspend fun ignore(restaurantId: String): Result<Boolean, Throwable> =
        restaurantClient
            .connectionStatus(
                id = authLocalDataSource.getUserId(),
                restaurantId = restaurantId,
                body = ConnectionStatusRequestBody("IGNORED"),
            )
            .map { true }
}
