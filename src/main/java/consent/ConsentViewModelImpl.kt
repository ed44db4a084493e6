/*
 * Drives the consent and permission prompts: each prompt is a SingleLiveEvent exposed as read-only
 * LiveData, and each action sets one of them to true. Accepting or declining analytics stores the
 * choice through the consent policy, then fires the background prompt when consentRequired is set
 * and the consent prompt otherwise. The permission checks read ContextCompat grants, the API level
 * and a stored preference. consentRequired starts false, and both rationale checks stay false
 * until it is set.
 */
package consent

import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import app.analytics.AnalyticsTracker
import app.common.ConsentPolicy
import app.commons.PreferencesManager
import app.commons.SingleLiveEvent
import app.settings.PermissionPolicy
import app.settings.PreferencesSettingsStore
import androidx.core.content.ContextCompat as CompatHelper

class ConsentViewModelImpl(
        private val analyticsManager: AnalyticsTracker,
        private val consentHandler: ConsentPolicy,
        private val preferencesManager: PreferencesManager,
        private val permissionPolicy: PermissionPolicy
): ConsentViewModel() {

    private var consentRequired = false

    private val notificationPromptEvent = SingleLiveEvent<Boolean>()

    override val notificationPrompt: LiveData<Boolean>
        get() = notificationPromptEvent

    private val locationPromptEvent = SingleLiveEvent<Boolean>()

    /**
     * consentPrompt is backed by locationPromptEvent, the same event that evaluatePermissionState
     * fires when location is granted.
     */
    override val consentPrompt: LiveData<Boolean>
        get() = locationPromptEvent

    private val rationaleEvent = SingleLiveEvent<Boolean>()

    override val postNotificationsPrompt: LiveData<Boolean>
        get() = rationaleEvent

    private val deniedEvent = SingleLiveEvent<Boolean>()

    override val locationDeniedState: LiveData<Boolean>
        get() = deniedEvent

    private val backgroundEvent = SingleLiveEvent<Boolean>()

    override val backgroundPrompt: LiveData<Boolean>
        get() = backgroundEvent

    override fun acceptAnalytics() {
        analyticsManager.setAnalyticsEnabled(true)
        consentHandler.saveConsent()

        if (consentRequired) {
            // This uses setValue, so accept and decline must run on the main thread, unlike
            // evaluatePermissionState, which uses postValue.
            backgroundEvent.value = true
        } else {
            locationPromptEvent.value = true
        }
    }

    override fun refreshPermissions(context: Context) {
        if (!consentHandler.isConsentGiven) {
            evaluatePermissionState(context)
        }
    }

    override fun declineAnalytics() {
        analyticsManager.setAnalyticsEnabled(false)
        consentHandler.saveConsent()

        if (consentRequired) {
            backgroundEvent.value = true
        } else {
            locationPromptEvent.value = true
        }
    }

    override fun setConsentRequired(value: Boolean) {
        consentRequired = value
    }

    override fun showNotificationPrompt() {
        notificationPromptEvent.value = true
    }

    override fun evaluatePermissionState(context: Context) {
        // The notification rationale takes priority over location; a checkSelfPermission result
        // other than 0 (PERMISSION_GRANTED) reports location as denied.
        if (shouldShowNotificationRationale(context)) {
            rationaleEvent.postValue(true)
        } else if (CompatHelper.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            deniedEvent.postValue(true)
        } else {
            locationPromptEvent.postValue(true)
        }
    }

    override fun hasConsent(): Boolean = consentHandler.isConsentGiven

    override fun shouldShowLocationRationale(context: Context): Boolean {
        // True only when consent is required, fine location is not granted and the stored settings
        // do not report background location; the cast throws ClassCastException if
        // permissionPolicy is not a PreferencesSettingsStore.
        return consentRequired
                && CompatHelper.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0
                && (permissionPolicy as PreferencesSettingsStore).settings.isBackgroundLocationGranted.not()
    }

    override fun shouldShowNotificationRationale(context: Context): Boolean {
        // For example, on API 33 with consent required and the permission not granted, this
        // returns true until KEY_NOTIFICATION_SCREEN_SHOWN is stored as true.
        return Build.VERSION.SDK_INT >= 33
                && consentRequired
                && !(CompatHelper.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0
                || preferencesManager.prefs.getBoolean("KEY_NOTIFICATION_SCREEN_SHOWN", false))

    }

    override fun shouldShowPermissionFlow(context: Context): Boolean {
        // Once consent is given the flow is shown without checking any permissions.
        if (consentHandler.isConsentGiven) {
            return true
        }
        return shouldShowNotificationRationale(context) || shouldShowLocationRationale(context)
    }
}
