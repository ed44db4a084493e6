package ui.revealswipe

import z0.r4_2

suspend fun backgroundEndClick(swipeStateRef: r4_2<RevealState>) {
    // Takes the same close path as closeOnContentClick.
    closeReveal(swipeStateRef)
}
