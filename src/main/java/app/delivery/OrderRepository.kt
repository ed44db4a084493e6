/*
 * Wraps the courier backend for route planning, pooling, order removal, delivery completion and
 * pool queries, turning transport results into domain results and domain errors. Route failures
 * are always reported to Firebase Crashlytics with custom keys, while startPooling failures are
 * reported only when delivery logging is enabled. Every getPools call appends its result to a
 * history capped at three entries, and startPooling's failure report includes that history. So the
 * pool states shown in a report are those fetched earlier on the same instance, and
 * deliveryStartedPushTime must be set from outside to appear in it.
 */
package app.delivery

import app.commons.CrashKeysFromMap
import app.commons.PreferencesManager
import app.courier2.Result
import app.courier2.map
import app.courier2.mapError
import network.JsonParser
import app.notifications.NotificationPermissionChecker
import app.order.mapper.OrderMapper
import app.order.mapper.UpdateOrderStatusErrorMapper
import app.pool.CompletePoolMutation
import app.pool.DeliveryPoolsQuery
import app.pool.mapper.PoolMapper
import app.prefs.PrefsHelper
import app.remoteconfig.AppConfig
import app.session.SessionStore
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import com.telvinor.delivered4all.model.auth.api.VehicleType
import com.telvinor.delivered4all.model.maps.domain.CourierWaypoint
import com.telvinor.delivered4all.model.maps.domain.GoogleError
import com.telvinor.delivered4all.model.maps.domain.Route
import com.telvinor.delivered4all.model.maps.domain.RouteTravelMode
import com.telvinor.delivered4all.model.maps.dto.GoogleErrorResponseBody
import com.telvinor.delivered4all.model.order.domain.Order
import com.telvinor.delivered4all.model.order.domain.Pools
import app.order2.AssignmentFailure as UpdateOrderStatusFailureReason
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.HttpException

class OrderRepository(
    val authLocalDataSource: SessionStore,
    val preferencesManager: PreferencesManager,
    val orderApi: OrderDependencies,
    private val remoteLogger: ClientConfig,
    val config: AppConfig
) {
    /**
     * History of the latest getPools results, oldest first, capped at three entries; it is read
     * only when a startPooling failure is reported.
     */
    private val poolUpdates = mutableListOf<Result<Pools, Throwable>>()
    /**
     * Set from outside this class; while it is null, the failure report carries an empty string
     * for it.
     */
    var deliveryStartedPushTime: String? = null

    /**
     * Succeeds with only the first route returned; every failure path, including an empty route
     * list, ends as a GoogleError and a recorded exception.
     */
    suspend fun computePoolRoute(waypoint: CourierWaypoint): Result<Route, GoogleError> {
        val originLocation = waypoint.originLocation
        val destinationLocation = waypoint.destinationLocation
        val selectedVehicle = preferencesManager.getSelectedVehicle()
        val targetWaypoints = waypoint.intermediates

        // The stored vehicle is compared against enum names as strings: BIKE and EBIKE give
        // BICYCLE, and any other value, unknown ones included, gives DRIVE.
        val travelMode = when (selectedVehicle) {
            VehicleType.BIKE.name, VehicleType.EBIKE.name -> RouteTravelMode.BICYCLE
            VehicleType.CAR.name, VehicleType.SCOOTER.name -> RouteTravelMode.DRIVE
            else -> RouteTravelMode.DRIVE
        }

        val result = orderApi.orderClient.computeRoutes(
            originLocation,
            destinationLocation,
            routeTravelMode = travelMode,
            targetWaypoints.toTypedArray()
        )
        return when (result) {
            is Result.Success -> {
                // A response with zero routes becomes a failure here, so it still passes through
                // the error mapping below and comes out as a GoogleError with an empty code and
                // status.
                val routeResult: Result<Route, Throwable> = if (result.value.routes.isEmpty()) {
                    Result.Failure(Throwable("No route could be found."))
                } else {
                    val route = result.value.routes.first()
                    Result.Success(route)
                }
                routeResult
            }
            is Result.Failure -> Result.Failure<Route, Throwable>(result.error)
        }.mapError { throwable ->
            val errorBody = if (throwable is HttpException) {
                // For HTTP errors the response body is first parsed as a GoogleErrorResponseBody
                // so the caller gets the server's own code, message and status.
                val jsonStringError =
                    JsonParser.parseErrorBody(throwable, GoogleErrorResponseBody::class.java)
                if (jsonStringError != null) {
                    GoogleError(
                        jsonStringError.error.code,
                        jsonStringError.error.message,
                        jsonStringError.error.status
                    )
                } else {
                    // If the body can't be parsed, the HTTP status is used as the code, so a 403
                    // gives code "403" with an empty status.
                    GoogleError(
                        throwable.code().toString(),
                        throwable.message(),
                        ""
                    )
                }
            } else {
                // For errors other than HttpException, only the message is kept, and a null
                // message becomes empty.
                GoogleError("", throwable.message.orEmpty(), "")
            }
            // These keys carry the same three values that are returned to the caller, so a report
            // matches what the UI received.
            val customKeys = mutableMapOf(
                "code" to errorBody.code,
                "message" to errorBody.message,
                "status" to errorBody.status
            )
            Firebase.crashlytics.apply {
                setCustomKeys(CrashKeysFromMap(customKeys))
                recordException(Exception(throwable))
            }
            errorBody
        }
    }

    /**
     * Writes straight into the shared preferences; apply() commits asynchronously, so the write
     * may not yet be on disk when this returns.
     */
    fun saveSelectedVehicle(selectedVehicle: String) {
        val editor = preferencesManager.prefs.edit()
        editor.putString("KEY_SELECTED_VEHICLE", selectedVehicle)
        editor.apply()
    }

    /**
     * Resets the notified flag to false in the shared preferences.
     */
    fun clearOrderNotified() {
        PrefsHelper.putBoolean(preferencesManager.prefs, "KEY_ORDER_NOTIFIED", false)
    }

    fun isGuestUser(): Boolean {
        return authLocalDataSource.isGuestUser()
    }

    /**
     * On success each order DTO is mapped to a domain Order, keeping list order. On failure the
     * error is mapped to a failure reason and returned whether or not it gets reported.
     */
    suspend fun startPooling(): Result<List<Order>, UpdateOrderStatusFailureReason> {
        val userId = authLocalDataSource.getUserId()
        val vehicle = preferencesManager.getSelectedVehicle()
        val result = orderApi.orderClient.startPooling(userId, vehicle).map { list ->
            list.map { orderDto ->
                OrderMapper.map(orderDto)
            }
        }.mapError { error ->
            val errorType = UpdateOrderStatusErrorMapper.map(error)
            // Read again at failure time, shadowing the value taken before the request.
            val userId = authLocalDataSource.getUserId()
            val lastEventTime = deliveryStartedPushTime.orEmpty()
            if (remoteLogger.preferenceStore.isDeliveryLoggingEnabled) {
                val customKeys = mutableMapOf<String, String>(
                    "User ID" to userId,
                    "Error" to errorType.code,
                    "PN Permission Granted" to NotificationPermissionChecker(remoteLogger.context).isGranted().toString(),
                    "Latest delivery_started push time" to lastEventTime,
                    "Request Failure Time" to (
                            SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm:ssZ",
                                Locale.GERMAN
                            ).format(Date())
                            )
                )
                // Attach the most recent pool results to the crash report
                poolUpdates.forEachIndexed { index, data ->
                    val poolInfoMap = mutableMapOf<String, String>()
                    // Preset so the key exists before either branch below overwrites it.
                    poolInfoMap["Status"] = ""
                    when (data) {
                        is Result.Success -> {
                            // Each order is rendered as "hash: status", and the list's toString
                            // wraps them in brackets separated by commas.
                            val current = data.value.currentPool.map { order -> "${order.orderHash}: ${order.status}" }
                            val next = data.value.nextPool.map { order -> "${order.orderHash}: ${order.status}" }
                            poolInfoMap["Status"] = "✅ Success"
                            poolInfoMap["Current"] = current.toString()
                            poolInfoMap["Next"] = next.toString()
                        }
                        is Result.Failure -> {
                            // A missing message is stored as the literal text "null" so the key is
                            // never empty.
                            val errorString = data.error.localizedMessage ?: "null"
                            poolInfoMap["Status"] = "\u26a0\ufe0f Failure"
                            poolInfoMap["Error "] = errorString
                        }
                    }
                    customKeys["Latest Bag Updates results #$index"] = poolInfoMap.toString()
                }
                Firebase.crashlytics.apply {
                    setCustomKeys(CrashKeysFromMap(customKeys))
                    // The exception recorded wraps the mapped reason's cause, not the raw
                    // transport error.
                    recordException(Exception(errorType.cause))
                }
            }
            errorType
        }
        return result
    }

    /**
     * Same mapping as completeDelivery: the server's order becomes a domain Order, errors become a
     * failure reason, and nothing is reported.
     */
    suspend fun removeOrder(orderId: String): Result<Order, UpdateOrderStatusFailureReason> {
        val userId = authLocalDataSource.getUserId()
        return orderApi.orderClient.removeOrder(orderId, userId).map { order ->
            OrderMapper.map(order)
        }.mapError { error ->
            UpdateOrderStatusErrorMapper.map(error)
        }
    }

    /**
     * Same mapping as removeOrder: the server's order becomes a domain Order, errors become a
     * failure reason, and nothing is reported.
     */
    suspend fun completeDelivery(orderId: String): Result<Order, UpdateOrderStatusFailureReason> {
        val userId = authLocalDataSource.getUserId()
        return orderApi.orderClient.completeDelivery(orderId, userId).map { order ->
            OrderMapper.map(order)
        }.mapError { error ->
            UpdateOrderStatusErrorMapper.map(error)
        }
    }

    /**
     * Success requires the success response branch. An error branch fails with its reason name as
     * the message. A null or empty payload fails with a message-less Throwable, and transport
     * errors pass through unchanged.
     */
    suspend fun completePool(): Result<Unit, Throwable> {
        val result = orderApi.sessionStore.apolloClient.suspendedMutation(CompletePoolMutation())
        return when (result) {
            is Result.Success -> {
                val completePool = result.value.completePool
                when {
                    completePool?.onPoolMutationSuccessResponse != null -> {
                        Result.Success<Unit, Throwable>(Unit)
                    }
                    completePool?.onPoolMutationError != null -> {
                        Result.Failure<Unit, Throwable>(Throwable(completePool.onPoolMutationError.reason.name))
                    }
                    else -> {
                        Result.Failure<Unit, Throwable>(Throwable())
                    }
                }
            }
            is Result.Failure -> {
                Result.Failure<Unit, Throwable>(result.error)
            }
        }.mapError { it }
    }

    suspend fun getPools(): Result<Pools, Throwable> {
        // Both pools are built from the courier data branch. A courier error fails with its error
        // code name as the message, and anything else fails with a message-less Throwable.
        val result = orderApi.sessionStore.apolloClient.suspendedQuery(DeliveryPoolsQuery())
        val poolsResult: Result<Pools, Throwable> = when (result) {
            is Result.Success -> {
                val deliveryPools = result.value.courier
                when {
                    deliveryPools?.onCourierData != null -> {
                        val courierPools = deliveryPools.onCourierData.courier
                        val pools = Pools(
                            currentPool = PoolMapper.map(courierPools.pools.currentPool.deliveryPoolData),
                            nextPool = PoolMapper.map(courierPools.pools.nextPool.deliveryPoolData),
                        )
                        Result.Success(pools)
                    }
                    deliveryPools?.onCourierError != null -> {
                        Result.Failure(Throwable(deliveryPools.onCourierError.errorCode.name))
                    }
                    else -> {
                        Result.Failure(Throwable())
                    }
                }
            }
            is Result.Failure -> {
                Result.Failure(result.error)
            }
        }
        return poolsResult.mapError { throwable ->
            throwable
        }.also { result ->
            // Keep only the latest pool results
            poolUpdates.add(result)
            // After a fourth entry is added, the oldest is dropped, so the history never holds
            // more than three results.
            if (poolUpdates.size > 3) poolUpdates.removeFirst()
        }
    }
}
