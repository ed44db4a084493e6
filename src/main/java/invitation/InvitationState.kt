/*
 * Sealed invitation outcomes: either a pool-completion case built from pool data or a received
 * restaurant invitation.
 */
package invitation

import com.telvinor.delivered4all.data.CompletePoolData
import com.telvinor.delivered4all.profile.RestaurantInvitationData

sealed class InvitationState {
    class PoolCompleted(data: CompletePoolData) : InvitationState()
    class InvitationReceived(val invitation: RestaurantInvitationData) : InvitationState()
}
