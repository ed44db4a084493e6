package bag

import app.courier2.Result
import app.common.toErrorState
import kotlin.collections.List

/**
 * Update order sequence via API. Resets pool state to hidden, calls API,
 * and refreshes the bag on success or restores the state from before the edit
 * and posts the error on failure.
 */
internal suspend fun updateOrderSequenceCoroutine(
    viewModel: BagViewModelImpl,
    ids: List<String>,
) {
    // Hidden while the request runs; lastStateBeforeEdit is what a failure restores.
    viewModel.setPoolState(PoolState.Hidden)

    val orderRepository = viewModel.orderRepository
    // A fresh token is read for each call and sent with the ids in their given order.
    val result = orderRepository.authLocalDataSource.getUserId()
        .let { orderRepository.orderApi.orderClient.updateOrderSequence(it, ids) }
    when (result) {
        is Result.Success -> {
            orderRepository.clearOrderNotified()
            viewModel.onBagLoaded()
        }
        is Result.Failure -> {
            // Failure restores the pre-edit state, then posts the error as a UI event.
            viewModel.setPoolState(viewModel.lastPoolState ?: PoolState.Idle)
            viewModel.messages.postValue(result.error.toErrorState())
        }
    }
}
