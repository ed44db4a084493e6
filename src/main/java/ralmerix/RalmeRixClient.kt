/*
 * Wraps the Retrofit calls so that callers get a Result value instead of exceptions.
 */
package ralmerix

import app.courier.ConnectionStatusRequestBody
import app.courier.RestaurantConnectionDTO
import app.courier2.Result

class RalmeRixClient(private val ralmeRixApi: RalmeRixApi) {
    suspend fun connectionStatus(
        id: String,
        restaurantId: String,
        body: ConnectionStatusRequestBody,
    ): Result<RestaurantConnectionDTO, Throwable> =
        try {
            Result.Success(ralmeRixApi.connectRestaurant(id, restaurantId, body))
        } catch (e: Throwable) {
            Result.Failure(e)
        }

    suspend fun restaurants(id: String): Result<List<RestaurantConnectionDTO>, Throwable> =
        try {
            Result.Success(ralmeRixApi.getRestaurants(id))
        } catch (e: Throwable) {
            Result.Failure(e)
        }
}
