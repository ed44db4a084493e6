/*
 * Wraps CybeToClient order calls, passing the current user id from SessionStore with each request.
 * Single-order calls return an Order or an AssignmentFailure, converted by OrderMapper and
 * UpdateOrderStatusErrorMapper. The unassigned-orders call builds an UnassignedOrder and keeps
 * Throwable as its error type.
 */
package app.tormelio

import app.cybeto.CybeToClient
import app.commons.PreferencesManager
import app.courier2.Result
import app.courier2.map
import app.courier2.mapError
import app.order.mapper.OrderMapper
import app.order.mapper.UpdateOrderStatusErrorMapper
import app.session.SessionStore
import app.unassigned.Restaurant
import app.unassigned.UnassignedOrder
import com.telvinor.delivered4all.model.order.domain.Order
import app.order2.AssignmentFailure as UpdateOrderStatusFailureReason

class CybeToRepository(
    val authLocalDataSource: SessionStore,
    private val cybeToDataSource: CybeToClient,
    val preferencesManager: PreferencesManager
){

    /**
     * OrderMapper converts the success value and UpdateOrderStatusErrorMapper the error value;
     * removeOrder and getOrderDetail follow the same pattern.
     */
    suspend fun assignOrder(orderHash: String): Result<Order, UpdateOrderStatusFailureReason> {
        return cybeToDataSource.assignOrder(orderHash, authLocalDataSource.getUserId())
                .map(OrderMapper::map)
                .mapError(UpdateOrderStatusErrorMapper::map)
    }

    suspend fun removeOrder(orderHash: String): Result<Order, UpdateOrderStatusFailureReason> {
        return cybeToDataSource.removeOrder(orderHash, authLocalDataSource.getUserId())
            .map(OrderMapper::map)
            .mapError(UpdateOrderStatusErrorMapper::map)
    }

    suspend fun getOrderDetail(orderHash: String): Result<Order, UpdateOrderStatusFailureReason> {
        return cybeToDataSource.orderDetails(orderHash, authLocalDataSource.getUserId())
            .map(OrderMapper::map)
            .mapError(UpdateOrderStatusErrorMapper::map)
    }

    suspend fun getUnassignedOrders(): Result<UnassignedOrder, Throwable> {
        // A null response or null list becomes an empty list. A null restaurant entry, id or name
        // becomes a Restaurant with "" in place of the missing value.
        return cybeToDataSource.getUnassignedOrders(authLocalDataSource.getUserId()).map { unassignedOrders ->
            UnassignedOrder(
                orders = unassignedOrders?.orders?.map { orderResponse -> OrderMapper.map(orderResponse) } ?: listOf(),
                restaurants = unassignedOrders?.restaurants?.map { restaurantResponse -> Restaurant(id = restaurantResponse?.id ?: "", name = restaurantResponse?.name ?: "") } ?: listOf()
            )
        }
    }


}
