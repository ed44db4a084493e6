package app.obnonix

import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.common.toErrorState
import app.commons.Resource
import app.commons.UiMessage
import app.commons.CybeToData
import app.commons.updateBadgeOrderCount
import app.courier2.Result
import com.telvinor.delivered4all.R

private suspend fun CybeToViewModelImpl.removeOrder(order: CybeToData) {
    // Loading is posted first so the screen reflects the request while it runs.
    claimFailure.k(Resource.Loading())
    when (val result = claimRepository.unclaimOrder(order.orderHash)) {
        is Result.Failure -> {
            val error = result.error
            claimFailure.k(Resource.Failure(error.cause))
            message.k(error.cause.toErrorState())
            // Failures are tracked with the error code, alongside the user-facing message.
            analyticsTracker.trackFailure(order, error.code)
        }
        is Result.Success -> {
            val unclaimedOrder = result.value

            claimFailure.k(Resource.Success(unclaimedOrder))
            message.k(
                UiMessage.ResWithArg(
                    R.string.order_notification_unclaimed,
                    unclaimedOrder.fullAddress(),
                )
            )

            // The hash is dropped only after the server confirms the unclaim, so a failed request
            // leaves the order counted as claimed.
            claimedOrderHashes.remove(order.orderHash)

            claimRepository.preferencesManager.updateBadgeOrderCount(
                isAutoFlag = false,
            )

            analyticsTracker.analytics.track(
                AnalyticsEvent.OrderUnclaimEvent,
                TrackingParameter.OrderId(order.orderId),
                TrackingParameter.RestaurantId(order.restaurantId ?: ""),
                TrackingParameter.ScreenName(order.screen.screenName),
                TrackingParameter.OrderHash(order.orderHash),
            )
        }
    }
}
