/*
 * Retrofit endpoint that sends a courier's position and returns the server's answer.
 */
package repository

import app.tracking.model.LocationUpdateDTO
import app.tracking.model.LocationUpdateRequestBody
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface LocationApi {
    /**
     * As a suspend call, it returns the decoded body or throws on a non-success status.
     */
    @PUT("/v1/couriers/{userId}/location")
    suspend fun updateLocation(
        @Path("userId") userId: String,
        @Body body: LocationUpdateRequestBody
    ): LocationUpdateDTO
}
