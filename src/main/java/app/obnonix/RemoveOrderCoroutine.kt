/*
 * Unclaims an order through the claim repository and reports each step through the view model.
 * Loading is posted first; a failure posts its cause, shows an error message and tracks the
 * failure with the error code. A success posts the unclaimed order, shows its address, forgets the
 * order hash, lowers the navigation badge count and tracks an unclaim event.
 */
package app.obnonix

import app.cybeto.CybeToViewModelImpl
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.common.toErrorState
import app.commons.Resource
import app.commons.UiMessage
import app.commons.CybeToData
import app.courier2.Result
import com.telvinor.delivered4all.R

suspend fun RemoveOrderCoroutine(viewModel: CybeToViewModelImpl, order: CybeToData) = viewModel.removeOrder(order)

private suspend fun CybeToViewModelImpl.removeOrder(order: CybeToData) {
    claimFailure.postValue(Resource.Loading())
    when (val result = claimRepository.removeOrder(order.orderHash)) {
        is Result.Failure -> {
            val error = result.error
            claimFailure.postValue(Resource.Failure(error.cause))
            messages.postValue(error.cause.toErrorState())
            // The tracker receives the original order and the error code from the failed result.
            analyticsTracker.trackAssignmentFailure(order, error.code)
        }
        is Result.Success -> {
            val unclaimedOrder = result.value

            claimFailure.postValue(Resource.Success(unclaimedOrder))
            messages.postValue(
                UiMessage.ResWithArg(
                    R.string.order_notification_unclaimed,
                    unclaimedOrder.fullAddress().orEmpty(),
                )
            )

            // Removed only after the server confirmed, so a failed unclaim keeps the order
            // recorded as claimed.
            claimedOrderHashes.remove(order.orderHash)

            // Decrements the badge to match the order removed just above.
            claimRepository.preferencesManager.updateNavigationBadgeOrderCount(
                increment = false,
            )

            analyticsTracker.tracker.trackEvent(
                AnalyticsEvent.OrderUnclaimEvent,
                TrackingParameter.OrderId(order.orderId),
                TrackingParameter.RestaurantId(order.restaurantId ?: ""),
                TrackingParameter.ScreenName(order.screen.screenName),
                TrackingParameter.OrderHash(order.orderHash),
            )
        }
    }
}
