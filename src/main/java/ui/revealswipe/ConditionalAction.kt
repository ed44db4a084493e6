/*
 * Zero-argument action that reads the swipe state's current value when invoked: any value other
 * than Default runs onRevealStart, and Default runs onRevealEnd.
 */
package ui.revealswipe

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState

@OptIn(ExperimentalMaterialApi::class)
class ConditionalAction(
    private val swipeState: SwipeableState<RevealState>,
    private val onRevealStart: () -> Unit,
    private val onRevealEnd: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (swipeState.currentValue != RevealState.Default) {
            onRevealStart()
        } else {
            onRevealEnd()
        }
    }
}
