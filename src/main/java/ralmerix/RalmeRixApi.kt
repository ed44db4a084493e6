/*
 * Retrofit endpoints for a courier's restaurant connections, both keyed by the courier's user id
 * in the path.
 */
package ralmerix

import app.courier.ConnectionStatusRequestBody
import app.courier.RestaurantConnectionDTO
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface RalmeRixApi {

    /**
     * The request body carries the connection status to set, so the same PUT both connects and
     * ignores a restaurant.
     */
    @PUT("/v1/couriers/{userId}/restaurants/{restaurantId}")
    suspend fun connectRestaurant(
        @Path("userId") id: String,
        @Path("restaurantId") restaurantId: String,
        @Body body: ConnectionStatusRequestBody,
    ): RestaurantConnectionDTO

    /**
     * Returns every connection for the courier in one list.
     */
    @GET("/v1/couriers/{userId}/restaurants")
    suspend fun getRestaurants(@Path("userId") id: String): List<RestaurantConnectionDTO>
}
