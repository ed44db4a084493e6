/*
 * A closed set of modes the claim list screen can show; each mode is a stateless singleton.
 */
package app.claim.list

sealed class ClaimListState {
    object NoConnectionState : ClaimListState()
    object GuestListState : ClaimListState()
    object ContentState : ClaimListState()
    object FetchFailedState : ClaimListState()
    object EmptyState : ClaimListState()
}
