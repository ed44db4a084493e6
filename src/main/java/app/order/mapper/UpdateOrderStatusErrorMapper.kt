/*
 * Classifies a failed order-status update as an AssignmentFailure. Only an HttpException whose
 * body parses as UpdateOrderStatusResponseErrorBody is inspected. There, the HTTP code picks a
 * group and the body's reason picks the case inside it. Any unmatched code or reason pair, a
 * non-HTTP throwable or an unreadable body yields Undefined. The original throwable is carried in
 * every result.
 */
package app.order.mapper

import app.order2.AssignmentFailure
import com.telvinor.delivered4all.model.order.dto.UpdateOrderStatusFailureReasonDTO
import courier.dto.UpdateOrderStatusResponseErrorBody
import network.JsonParser
import retrofit2.HttpException

object UpdateOrderStatusErrorMapper {

    fun map(
        throwable: Throwable
    ): AssignmentFailure {
        if (throwable is HttpException) {
            (JsonParser.parseErrorBody(throwable, UpdateOrderStatusResponseErrorBody::class.java) as? UpdateOrderStatusResponseErrorBody)?.apply {
                // Each branch returns from map directly, so nothing after this when runs once a
                // body is parsed.
                when (throwable.code()) {
                    // A 400 is specific only when the reason is INVALID_PARAMS.
                    400 -> {
                        when (reason) {
                            UpdateOrderStatusFailureReasonDTO.INVALID_PARAMS -> {
                                return AssignmentFailure.InvalidParams(throwable)
                            }

                            else -> return AssignmentFailure.Undefined(throwable)
                        }
                    }

                    // A 409 separates a delivery already under way from a repeat assignment to the
                    // same courier.
                    409 -> {
                        when (reason) {
                            UpdateOrderStatusFailureReasonDTO.DELIVERY_ALREADY_STARTED -> {
                                return AssignmentFailure.DeliveryAlreadyStarted(throwable)
                            }

                            UpdateOrderStatusFailureReasonDTO.ALREADY_ASSIGNED_TO_SAME_COURIER -> {
                                return AssignmentFailure.AlreadyAssignedToSameCourier(throwable)
                            }

                            else -> {
                                return AssignmentFailure.Undefined(throwable)
                            }
                        }
                    }

                    // A reason counts only under its own code. For example, 403 with
                    // ORDER_NOT_FOUND gives Undefined, because that reason is matched only under
                    // 404.
                    403 -> {
                        when (reason) {
                            UpdateOrderStatusFailureReasonDTO.ASSIGNED_TO_OTHER_COURIER -> {
                                return AssignmentFailure.AssignedToOtherCourier(throwable)
                            }

                            UpdateOrderStatusFailureReasonDTO.ORDER_ASSIGNMENT_TIME_EXPIRED -> {
                                return AssignmentFailure.OrderAssignmentTimeExpired(throwable)
                            }

                            UpdateOrderStatusFailureReasonDTO.INVALID_ORDER_STATUS -> {
                                return AssignmentFailure.InvalidOrderStatus(throwable)
                            }

                            UpdateOrderStatusFailureReasonDTO.ORDER_IS_DELIVERED -> {
                                return AssignmentFailure.OrderIsDelivered(throwable)
                            }

                            else -> return AssignmentFailure.Undefined(throwable)
                        }
                    }

                    // A 404 is specific only with ORDER_NOT_FOUND.
                    404 -> {
                        when (reason) {
                            UpdateOrderStatusFailureReasonDTO.ORDER_NOT_FOUND -> {
                                return AssignmentFailure.OrderNotFound(throwable)
                            }

                            else -> return AssignmentFailure.Undefined(throwable)
                        }
                    }

                    else -> return AssignmentFailure.Undefined(throwable)
                }
            }
        }
        // This is reached for non-HTTP throwables and for HTTP errors whose body could not be read
        // as the expected error type.
        return AssignmentFailure.Undefined(throwable)
    }

}
