/*
 * Suspending function that only delegates to closeReveal with the given swipe state.
 */
package ui.revealswipe

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState

@OptIn(ExperimentalMaterialApi::class)
suspend fun backgroundEndClick(swipeStateRef: SwipeableState<RevealState>) {
    closeReveal(swipeStateRef)
}
