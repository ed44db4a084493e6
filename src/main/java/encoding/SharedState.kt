package encoding

/** The state that ViewHelpers.sharedState may hold; nothing sets one yet. */
class SharedState
