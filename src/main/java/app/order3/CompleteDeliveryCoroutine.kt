package app.order3

import app.analytics2.AnalyticsEvent
import app.common.toErrorState
import app.courier2.Result

/**
 * Starts the delivery of the current pool (the saved vehicle goes with the courier id to the
 * server); the order on screen then shows as in delivery. A refusal shows its reason.
 */
internal suspend fun completeDeliveryCoroutine(viewModel: OrderViewModelImpl) {
    when (val result = viewModel.orderRepository.startPooling()) {
        is Result.Success -> {
            viewModel.deliveryStatusObserver.setFlag(true)
            val started = result.value.find { it.orderHash == viewModel.currentOrder.value?.orderHash }
            if (started != null) {
                viewModel.currentOrder.postValue(started)
                viewModel.orderTracker.trackOrderEvent(started, AnalyticsEvent.DeliveryStartEvent)
            }
        }
        is Result.Failure -> viewModel.messages.postValue(result.error.cause.toErrorState())
    }
}
