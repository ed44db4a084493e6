package bag

/** Sealed interface for view results. */
sealed interface ViewResult {
    /** Error result with a message. */
    data class Error(val msg: String?) : ViewResult
    /** Idle state. */
    object IdleResult : ViewResult
    /** Loading state. */
    object LoadingResult : ViewResult
    /** Empty result. */
    object EmptyResult : ViewResult
}
