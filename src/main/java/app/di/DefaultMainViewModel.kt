/*
 * Concrete MainViewModel that turns invitation and pool events into InvitationState emissions and
 * forwards notification interactions to a tracker. States are emitted on a private SingleLiveEvent
 * and exposed only as read-only LiveData. The pool count comes straight from the badge order count
 * flow in preferences. Every tracking call passes the payload's order hash and type. Confirmation
 * is delegated to the repository's unsubscribe call, with the caller's action run from its
 * callback.
 */
package app.di

import androidx.lifecycle.LiveData
import app.notification.NotificationRepository
import app.commons.CoroutineContextProvider
import app.commons.PreferencesManager
import app.commons.SingleLiveEvent
import com.telvinor.delivered4all.data.CompletePoolData
import com.telvinor.delivered4all.profile.RestaurantInvitationData
import delivery.notification.NotificationTracker
import invitation.InvitationState
import kotlinx.coroutines.flow.Flow
import id.CompletePoolPayload as NotificationData

class DefaultMainViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    preferencesManager: PreferencesManager,
    private val poolRepository: NotificationRepository,
    private val notificationRepository: NotificationTracker
) : MainViewModel(
    coroutineContextProvider
) {

    /**
     * Only this class emits to it; observers reach it through states.
     */
    private val stateLiveData = SingleLiveEvent<InvitationState>()

    override val states: LiveData<InvitationState>
        get() = stateLiveData

    /**
     * Read once at construction, so poolCount returns this same flow on every access.
     */
    private val preferenceFlow =
        preferencesManager.badgeOrderCountFlow

    override val poolCount: Flow<Int>
        get() = preferenceFlow

    override fun trackInvitationDismissed(notificationData: NotificationData) {
        notificationRepository.trackNotificationDismissed(notificationData.orderHash, notificationData.type)
    }

    /**
     * The action runs only when the repository invokes the callback handed to
     * unsubscribeFromPushNotifications.
     */
    override fun runAfterConfirmation(action: () -> Unit) = poolRepository.unsubscribeFromPushNotifications { action() }

    /**
     * Emits a pool-completed state first, then records the click against the payload's order hash
     * and type.
     */
    override fun joinPool(notificationData: NotificationData) {
        stateLiveData.emit(
            InvitationState.PoolCompleted(
                CompletePoolData(
                    isCompleted = true
                )
            )
        )
        notificationRepository.trackNotificationClicked(notificationData.orderHash, notificationData.type)
    }

    override fun trackInvitationReceived(notificationData: NotificationData) {
        notificationRepository.trackNotificationReceived(notificationData.orderHash, notificationData.type)
    }

    override fun showPendingInvitation(restaurantId: String) {
        // Pending and accepted invitations differ only in accept, and both carry just the
        // restaurant id.
        stateLiveData.emit(
            InvitationState.InvitationReceived(
                invitation = RestaurantInvitationData(
                    restaurantId = restaurantId,
                    accept = false
                )
            )
        )
    }

    /**
     * Identical to showPendingInvitation except that accept is true.
     */
    override fun showAcceptedInvitation(restaurantId: String) {
        stateLiveData.emit(
            InvitationState.InvitationReceived(
                invitation = RestaurantInvitationData(
                    restaurantId = restaurantId,
                    accept = true
                )
            )
        )
    }
}
