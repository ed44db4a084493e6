/*
 * Declares the Retrofit endpoints for courier orders and delivery pooling. Each call suspends,
 * fills path and query values from its arguments, sends any @Body object through the configured
 * converter, and returns the decoded DTO. OrderClient wraps these calls so failures come back as
 * values.
 */
package app.delivery

import courier.dto.NotifyRequestBody
import courier.dto.NotifyResponseBody
import courier.dto.OrderDTO
import courier.dto.OrderStatusRequestBody
import courier.dto.StartPoolingRequestBody
import courier.dto.UnassignedOrdersResponseBody
import courier.dto.UpdateOrderSequenceRequestBody
import courier.dto.UpdateVehicleRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DeliveryApi {

    // Orders
    @GET("v1/orders/{orderHash}")
    suspend fun getOrder(
        @Path("orderHash") hash: String,
        @Query("courierId") courierId: String,
    ): OrderDTO

    /**
     * Unassigned orders are fetched per courier through the courierId query parameter.
     */
    @GET("v1/orders/unassigned")
    suspend fun getUnassignedOrders(
        @Query("courierId") courierId: String
    ): UnassignedOrdersResponseBody

    /**
     * The Kotlin parameter is named orderId but fills the orderHash path segment. The body carries
     * the courier and target status, and the updated order is returned.
     */
    @PUT("v1/orders/{orderHash}")
    suspend fun updateOrderStatus(
        @Path("orderHash") orderId: String,
        @Body orderStatusRequestBody: OrderStatusRequestBody
    ): OrderDTO

    /**
     * The courier id travels in the body, while the order hash goes in the path.
     */
    @POST("v1/orders/{orderHash}/notify")
    suspend fun notifyArrival(
        @Path("orderHash") hash: String,
        @Body body: NotifyRequestBody
    ): NotifyResponseBody

    // Pool
    @PUT("v1/pool/start-delivery")
    suspend fun startPooling(@Body body: StartPoolingRequestBody): List<OrderDTO>

    /**
     * Declared as Unit, so a successful call gives the caller no response data.
     */
    @PUT("v1/pool/vehicle")
    suspend fun updateVehicle(@Body body: UpdateVehicleRequestBody): Unit

    /**
     * Also Unit. Only success or failure of the PUT is visible to callers.
     */
    @PUT("v1/pool/sequence")
    suspend fun updateSequence(@Body body: UpdateOrderSequenceRequestBody): Unit
}
