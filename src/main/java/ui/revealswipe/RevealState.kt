package ui.revealswipe

/**
 * The possible reveal states for RevealSwipe
 */
enum class RevealState {
    /**
     * Default sits at offset 0. It is the only state in which ConditionalAction calls onRevealEnd.
     */
    Default,

    FullyRevealedEnd,

    FullyRevealedStart,
}
