/*
 * Callback that makes the main activity's view model join the pool for the captured notification
 * payload.
 */
package app.di

import com.telvinor.delivered4all.MainActivity
import id.CompletePoolPayload as NotificationData

internal class AcceptInvitationAction(
    private val mainActivity: MainActivity,
    private val notificationData: NotificationData
) : () -> Unit {
    override fun invoke() {
        mainActivity.mainViewModel.joinPool(notificationData)
    }
}
