package ui.revealswipe

import z0.r4_2

suspend fun closeOnContentClick(swipeStateRef: r4_2<RevealState>) {
    // Takes the same close path as backgroundEndClick.
    closeReveal(swipeStateRef)
}
