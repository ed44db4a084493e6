package app.maps

import com.telvinor.delivered4all.model.maps.dto.ComputeRoutesRequestBody
import com.telvinor.delivered4all.model.maps.dto.ComputeRoutesResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Routes API call behind the bag's route; its base URL is BaseUrlProvider.getRoutesUrl().
 */
interface GoogleMapsApi {
    @POST("/directions/v2:computeRoutes")
    suspend fun computeRoutes(@Body body: ComputeRoutesRequestBody): ComputeRoutesResponseBody
}
