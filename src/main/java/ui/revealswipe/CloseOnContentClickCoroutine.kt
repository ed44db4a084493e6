/*
 * Suspending function that passes the given swipe state straight to closeReveal and does nothing
 * else.
 */
package ui.revealswipe

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState

@OptIn(ExperimentalMaterialApi::class)
suspend fun closeOnContentClick(swipeStateRef: SwipeableState<RevealState>) {
    closeReveal(swipeStateRef)
}
