package ui.revealswipe

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState as r4_2

@OptIn(ExperimentalMaterialApi::class)
suspend fun closeOnContentClick(swipeStateRef: r4_2<RevealState>) {
    // Takes the same close path as backgroundEndClick.
    closeReveal(swipeStateRef)
}
