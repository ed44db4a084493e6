/*
 * Models the ways assigning an order to a courier can fail as a closed set of subclasses, each
 * wrapping the causing Throwable and carrying its own fixed upper-case code string; being sealed,
 * a when over a failure can cover every case without an else branch.
 */
package app.order2

/**
 * The code depends only on the subclass, so two instances of one subclass share it and differ only
 * in cause.
 */
sealed class AssignmentFailure(val cause: Throwable, val code: String) {
    class OrderAssignmentTimeExpired(t: Throwable) : AssignmentFailure(
        t,
        "ORDER_ASSIGNMENT_TIME_EXPIRED"
    )

    class InvalidParams(t: Throwable) : AssignmentFailure(
        t,
        "INVALID_PARAMS"
    )

    class AlreadyAssignedToSameCourier(t: Throwable) : AssignmentFailure(
        t,
        "ALREADY_ASSIGNED_TO_SAME_COURIER"
    )

    class AssignedToOtherCourier(t: Throwable) : AssignmentFailure(
        t,
        "ASSIGNED_TO_OTHER_COURIER"
    )

    class OrderIsDelivered(t: Throwable) : AssignmentFailure(
        t,
        "ORDER_IS_DELIVERED"
    )

    class InvalidOrderStatus(t: Throwable) : AssignmentFailure(
        t,
        "INVALID_ORDER_STATUS"
    )

    class DeliveryAlreadyStarted(t: Throwable) : AssignmentFailure(
        t,
        "DELIVERY_ALREADY_STARTED"
    )

    class OrderNotFound(t: Throwable) : AssignmentFailure(
        t,
        "ORDER_NOT_FOUND"
    )


    class Undefined(t: Throwable) : AssignmentFailure(
        t,
        "UNDEFINED"
    )
}
