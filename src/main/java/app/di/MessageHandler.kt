/*
 * Forwards each UiMessage it receives to the login activity's showNotification, unchanged.
 */
package app.di

import app.commons.UiMessage
import com.telvinor.delivered4all.LoginActivity

internal class MessageHandler(private val activity: LoginActivity) : (UiMessage) -> Unit {
    override fun invoke(message: UiMessage) {
        activity.showNotification(message)
    }
}
