package ui.revealswipe

/**
 * The direction of the swipe gesture
 */
enum class SwipeDirection {
    /**
     * In RevealSwipeModifier this value only changes the positional threshold and adds no anchor.
     */
    StartToEnd,

    EndToStart,
}
