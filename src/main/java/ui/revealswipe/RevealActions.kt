package ui.revealswipe

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState

/** Animates the swipe back to Default, hiding both sides' content. */
@OptIn(ExperimentalMaterialApi::class)
suspend fun closeReveal(swipeState: SwipeableState<RevealState>) {
    swipeState.animateTo(RevealState.Default)
}
