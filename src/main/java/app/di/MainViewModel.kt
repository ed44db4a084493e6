/*
 * Abstract contract for the main screen's view model. It exposes invitation states as LiveData and
 * a pool count as a Flow, tracks notification payloads, and provides a hook that runs a callback
 * after confirmation. Subclasses implement every member, and the coroutine context provider is
 * passed up to BaseViewModel.
 */
package app.di

import androidx.lifecycle.LiveData
import app.commons.BaseViewModel
import app.commons.CoroutineContextProvider
import invitation.InvitationState
import kotlinx.coroutines.flow.Flow
import id.CompletePoolPayload as NotificationData

abstract class MainViewModel(
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel(coroutineContextProvider) {

    abstract val states: LiveData<InvitationState>

    abstract val poolCount: Flow<Int>

    abstract fun runAfterConfirmation(callback: () -> Unit)

    abstract fun joinPool(notificationData: NotificationData)

    abstract fun trackInvitationDismissed(notificationData: NotificationData)

    abstract fun trackInvitationReceived(notificationData: NotificationData)

    // shows a received invitation state with state depending on whether it was accepted or not
    abstract fun showAcceptedInvitation(restaurantId: String)

    /**
     * Counterpart of showAcceptedInvitation for an invitation that has not been accepted.
     */
    abstract fun showPendingInvitation(restaurantId: String)
}
