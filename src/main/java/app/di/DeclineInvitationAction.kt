/*
 * Callback that reports the captured notification as dismissed through the main view model, using
 * its order hash and type.
 */
package app.di

import com.telvinor.delivered4all.MainActivity
import id.CompletePoolPayload as NotificationData

internal class DeclineInvitationAction(
    private val mainActivity: MainActivity,
    private val notificationData: NotificationData
) : () -> Unit {
    override fun invoke() {
        mainActivity.mainViewModel.trackInvitationDismissed(notificationData)
    }
}
