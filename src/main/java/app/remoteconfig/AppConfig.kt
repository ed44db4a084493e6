/*
 * Contract for remotely configured app settings: feature flags, intervals, claim mode, navigation
 * link method, URLs and a feedback email, plus availability LiveData. In the repository
 * implementation, fetchRemoteConfig takes an Activity, and availabilityState reports whether the
 * fetch succeeded.
 */
package app.remoteconfig

import android.app.Activity
import androidx.lifecycle.LiveData
import app.claim.config.ClaimMode

interface AppConfig {
    val isUpdateAvailable: Boolean
    val isDeliveryLoggingEnabled: Boolean
    val isSupportedVersion: Boolean
    val isEarlyLocationTrackingEnabled: Boolean
    val isRouteOptimizationEnabled: Boolean
    val computeRoutesApiInterval: Long
    val locationUpdateInterval: Long
    val autoClaimMode: app.claim.config.ClaimMode
    val availabilityState: LiveData<Boolean>
    val addOrdersTutorialUrl: String
    val emptyOrdersTutorialUrl: String
    val courierProductPageUrl: String
    val navigationLinkMethod: NavigationLinkMethod
    val reviewRequestIntervalDays: Long
    val reviewRequestAfterSubmitIntervalDays: Long
    val privacyPolicyUrl: String
    val reviewFeedbackEmail: String
    val technologyPreferenceUrl: String

    fun fetchRemoteConfig(activity: Activity)
}
