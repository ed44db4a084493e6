/*
 * Completes one order through the repository and then updates the screen. On success it tracks the
 * order, shows a message with the order's address, clears the notified flag and chooses a
 * follow-up. On failure it posts an error built from the cause.
 */
package bag

import app.analytics.AnalyticsScreen
import app.commons.UiMessage
import app.common.toErrorState
import app.courier2.Result
import com.telvinor.delivered4all.R
import kotlinx.coroutines.flow.update

internal suspend fun BagViewModelImpl.completeDelivery(orderHash: String) =
    when (val result = orderRepository.completeDelivery(orderHash)) {
        is Result.Success -> {
            val deliveredOrder = result.value
            orderTracker.trackOrderClick(order = deliveredOrder, screen = AnalyticsScreen.ORDER_LIST)
            messages.setActionOnce(
                UiMessage.ResourceWithArgs(
                    resId = R.string.delivery_success_message,
                    args = deliveredOrder.fullAddress().orEmpty()
                )
            )

            orderRepository.clearOrderNotified()
            // The two checks differ only in isGuestUser, so at most one fires. A guest gets
            // LastOrderDelivered, and a registered user gets the review dialog, but only while the
            // undelivered list reads exactly one order.
            if (orderRepository.isGuestUser() && pools.unDeliveredOrders().size == 1) {
                events.setActionOnce(BagEvent.LastOrderDelivered)
            }
            if (!orderRepository.isGuestUser() && pools.unDeliveredOrders().size == 1) {
                uiStateFlow.update {
                    it.copy(
                        showDialogUiState = BagDialogState.PlayStoreReviewDialog(
                            reviewManager = reviewManager
                        )
                    )
                }
            }

            // The banner is turned on after every success, whichever follow-up was chosen.
            setShowOptimizerBanner()
        }
        is Result.Failure -> messages.setActionOnce(
            result.error.cause.toErrorState()
        )
    }
