/*
 * An abstract view model contract for analytics consent and permission prompts. It exposes a
 * LiveData flag to observe for each prompt, actions for accepting or declining analytics and for
 * refreshing permission state, and Boolean checks that take a Context. Implementations decide
 * which flag fires after each action.
 */
package consent

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class ConsentViewModel: ViewModel() {
    abstract val backgroundPrompt: LiveData<Boolean>

    abstract val consentPrompt: LiveData<Boolean>

    abstract val locationDeniedState: LiveData<Boolean>

    abstract val postNotificationsPrompt: LiveData<Boolean>

    abstract val notificationPrompt: LiveData<Boolean>

    abstract fun acceptAnalytics()

    abstract fun refreshPermissions(context: Context): Unit

    abstract fun declineAnalytics()

    abstract fun setConsentRequired(value: Boolean): Unit

    abstract fun showNotificationPrompt(): Unit

    abstract fun evaluatePermissionState(context: Context): Unit

    abstract fun hasConsent(): Boolean

    abstract fun shouldShowLocationRationale(context: Context): Boolean

    abstract fun shouldShowNotificationRationale(context: Context): Boolean

    abstract fun shouldShowPermissionFlow(context: Context): Boolean
}
