/*
 * Defines a closed set of singleton page states; the profile fragment reveals its error panel only
 * for ErrorState.
 */
package com.telvinor.delivered4all.profile.ui.profile

sealed class ProfilePageState {
    object LoadingState : ProfilePageState()
    object ErrorState : ProfilePageState()
    object ContentState : ProfilePageState()
    object EmptyState : ProfilePageState()
    object OfflineState : ProfilePageState()
}
