/*
 * Wraps the delivery endpoints and the route computation call so each returns the app's own Result
 * type instead of throwing. Every method builds a request body from plain arguments and makes one
 * suspending call inside runCatching. It then folds the Kotlin result into Result.Success or
 * Result.Failure. Marking an order delivered and releasing it share one status-update endpoint and
 * differ only in the status value sent.
 */
package app.delivery

import app.courier2.Result
import app.maps.GoogleMapsApi
import com.telvinor.delivered4all.model.maps.domain.LatLng
import com.telvinor.delivered4all.model.maps.domain.Location
import com.telvinor.delivered4all.model.maps.domain.RouteTravelMode
import com.telvinor.delivered4all.model.maps.domain.Waypoint
import com.telvinor.delivered4all.model.maps.dto.ComputeRoutesRequestBody
import com.telvinor.delivered4all.model.maps.dto.ComputeRoutesResponseBody
import com.telvinor.delivered4all.model.order.dto.OrderStatusDTO
import courier.dto.NotifyRequestBody
import courier.dto.NotifyResponseBody
import courier.dto.OrderDTO
import courier.dto.OrderStatusRequestBody
import courier.dto.StartPoolingRequestBody
import courier.dto.UpdateOrderSequenceRequestBody
import courier.dto.UpdateVehicleRequestBody

class OrderClient(
    val deliveryApi: DeliveryApi,
    val googleMapsApi: GoogleMapsApi
) {
    /**
     * Sends DELIVERED for the order. Any exception from the call ends up as Result.Failure instead
     * of propagating, including the HttpException Retrofit raises for a non-2xx response.
     */
    suspend fun completeDelivery(orderCode: String, courierId: String): Result<OrderDTO, Throwable> =
        runCatching {
            deliveryApi.updateOrderStatus(
                orderCode,
                OrderStatusRequestBody(courierId, OrderStatusDTO.DELIVERED)
            )
        }.fold(onSuccess = { Result.Success(it) }, onFailure = { Result.Failure(it) })

    /**
     * Uses the same status call as completeDelivery but sends UNASSIGNED, so the order is released
     * rather than closed.
     */
    suspend fun removeOrder(orderCode: String, courierId: String): Result<OrderDTO, Throwable> =
        runCatching {
            deliveryApi.updateOrderStatus(
                orderCode,
                OrderStatusRequestBody(courierId, OrderStatusDTO.UNASSIGNED)
            )
        }.fold(onSuccess = { Result.Success(it) }, onFailure = { Result.Failure(it) })

    /**
     * On success, carries the list of orders the server returns for this courier and vehicle.
     */
    suspend fun startPooling(courierId: String, vehicle: String): Result<List<OrderDTO>, Throwable> =
        runCatching {
            deliveryApi.startPooling(StartPoolingRequestBody(courierId, vehicle))
        }.fold(onSuccess = { Result.Success(it) }, onFailure = { Result.Failure(it) })

    /**
     * The endpoint returns Unit, so success is reported as Result.Success(Unit) without using the
     * returned value.
     */
    suspend fun updateVehicle(courierId: String, vehicle: String): Result<Unit, Throwable> =
        runCatching {
            deliveryApi.updateVehicle(UpdateVehicleRequestBody(courierId, vehicle))
        }.fold(onSuccess = { Result.Success(Unit) }, onFailure = { Result.Failure(it) })

    /**
     * The sequence list is serialized in the order given. An empty list is sent unchanged.
     */
    suspend fun updateOrderSequence(courierId: String, sequence: List<String>): Result<Unit, Throwable> =
        runCatching {
            deliveryApi.updateSequence(UpdateOrderSequenceRequestBody(courierId, sequence))
        }.fold(onSuccess = { Result.Success(Unit) }, onFailure = { Result.Failure(it) })

    suspend fun notifyArrival(orderHash: String, courierId: String): Result<NotifyResponseBody, Throwable> =
        runCatching {
            deliveryApi.notifyArrival(orderHash, NotifyRequestBody(courierId))
        }.fold(onSuccess = { Result.Success(it) }, onFailure = { Result.Failure(it) })

    /**
     * Each LatLng is wrapped as Waypoint(Location(...)). Intermediates keep their array order, so
     * an array of two points becomes a two-element intermediates list. An empty array gives an
     * empty list.
     */
    suspend fun computeRoutes(
        source: LatLng,
        destination: LatLng,
        routeTravelMode: RouteTravelMode,
        intermediates: Array<LatLng>,
    ): Result<ComputeRoutesResponseBody, Throwable> =
        runCatching {
            googleMapsApi.computeRoutes(
                ComputeRoutesRequestBody(
                    origin = Waypoint(Location(source)),
                    destination = Waypoint(Location(destination)),
                    intermediates = intermediates.map { Waypoint(Location(it)) },
                    travelMode = routeTravelMode
                )
            )
        }.fold(onSuccess = { Result.Success(it) }, onFailure = { Result.Failure(it) })
}
