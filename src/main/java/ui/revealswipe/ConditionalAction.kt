package ui.revealswipe

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState as r4_2

@OptIn(ExperimentalMaterialApi::class)
class ConditionalAction(
    private val swipeState: r4_2<RevealState>,
    private val onRevealStart: () -> Unit,
    private val onRevealEnd: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Either revealed state runs onRevealStart. Only Default runs onRevealEnd.
        if (swipeState.currentValue != RevealState.Default) {
            onRevealStart()
        } else {
            onRevealEnd()
        }
    }
}
