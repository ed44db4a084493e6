package ui.revealswipe

import z0.r4_2

class ConditionalAction(
    private val swipeState: r4_2<RevealState>,
    private val onRevealStart: () -> Unit,
    private val onRevealEnd: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Either revealed state runs onRevealStart. Only Default runs onRevealEnd.
        if (swipeState.f() != RevealState.Default) {
            onRevealStart()
        } else {
            onRevealEnd()
        }
    }
}
