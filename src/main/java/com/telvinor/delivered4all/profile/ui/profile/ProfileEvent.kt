/*
 * Defines a closed set of singleton profile events, so a `when` over them can be exhaustive
 * without an else branch.
 */
package com.telvinor.delivered4all.profile.ui.profile

sealed class ProfileEvent {
    object RefreshEvent : ProfileEvent()
    object LogoutEvent : ProfileEvent()
    object DeleteEvent : ProfileEvent()
    object ConfirmEvent : ProfileEvent()
    object DismissEvent : ProfileEvent()
}
