/*
 * Wraps each DeliveryApi call in a try/catch so callers receive a Result, either Success with the
 * response or Failure with the caught Throwable, instead of an exception. Two methods change an
 * order's status through updateOrderStatus, and they differ only in the status sent with the
 * courier ID. The other two read one order or a courier's unassigned orders. The only state is the
 * API reference, so the calls need no set order.
 */
package app.cybeto

import app.courier2.Result
import app.delivery.DeliveryApi
import com.telvinor.delivered4all.model.order.dto.OrderStatusDTO
import courier.dto.OrderDTO
import courier.dto.OrderStatusRequestBody
import courier.dto.UnassignedOrdersResponseBody

class CybeToClient(private val orderApi: DeliveryApi) {
    /**
     * Sends UNASSIGNED with the courier ID, and the order the API returns after the update becomes
     * the success value.
     */
    public suspend fun removeOrder(orderID:String, courierID:String): Result<OrderDTO, Throwable>{
        try
        {
            val orderResponse = orderApi.updateOrderStatus(
                orderID,
                orderStatusRequestBody =
                OrderStatusRequestBody(
                    courierId = courierID,
                    orderStatus = OrderStatusDTO.UNASSIGNED
                )
            )
            return Result.Success(orderResponse)
        } catch (t: Throwable) {
            return Result.Failure(t)
        }
    }

    public suspend fun orderDetails(orderID:String, courierID: String): Result<OrderDTO, Throwable>{
        try
        {
            val result = orderApi.getOrder(orderID, courierID)
            return Result.Success(result)
        }
        catch(t: Throwable)
        {
            return Result.Failure(t)
        }
    }

    public suspend fun getUnassignedOrders(courierID: String): Result<UnassignedOrdersResponseBody, Throwable>
    {
        try
        {
            return Result.Success(orderApi.getUnassignedOrders(courierID))
        }
        catch(t: Throwable)
        {
            return Result.Failure(t)
        }
    }

    /**
     * Uses the same request shape as removeOrder, with ASSIGNED as the status.
     */
    public suspend fun assignOrder(orderID:String, courierID:String): Result<OrderDTO, Throwable>{
        try
        {
            val order = orderApi.updateOrderStatus(
                orderId = orderID,
                orderStatusRequestBody = OrderStatusRequestBody(
                    courierId = courierID,
                    orderStatus = OrderStatusDTO.ASSIGNED
                )
            )
            return Result.Success(order)
        }
        catch(t: Throwable)
        {
            return Result.Failure(t)
        }
    }
}
