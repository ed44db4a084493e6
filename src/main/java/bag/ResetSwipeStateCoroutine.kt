package bag

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Delay then reset the swipe state.
 */
internal suspend fun resetSwipeStateCoroutine(viewModel: BagViewModelImpl) {
    // Keeps isSwiping true for 200 ms before clearing it.
    delay(200)
    viewModel.uiStateFlow.update { it.copy(resetSwipeState = false) }
}
