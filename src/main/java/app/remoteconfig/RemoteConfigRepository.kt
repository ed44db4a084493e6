/*
 * Reads app settings from Firebase Remote Config, querying the singleton on every property access
 * instead of caching values. fetchRemoteConfig registers defaults from an XML resource, fetches
 * and activates, then publishes success or failure through availabilityState. Properties read at
 * any time return the currently active value, else the registered default, else the library's
 * static default of 0, false or an empty string.
 */
package app.remoteconfig

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telvinor.delivered4all.R
import java.util.Locale
import app.claim.config.ClaimMode

class RemoteConfigRepository : AppConfig {

    private val availability = MutableLiveData<Boolean>()

    override fun fetchRemoteConfig(activity: Activity) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The listener is bound to the activity, so it is removed when that activity stops and no
        // result is published after that.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity) { task ->
            availability.value = task.isSuccessful
        }
    }

    /**
     * Each getter calls getInstance itself, so it reflects whatever values were most recently
     * activated.
     */
    override val reviewRequestAfterSubmitIntervalDays: Long
        get() = FirebaseRemoteConfig.getInstance().getLong("review_request_after_submit_interval_days")

    override val reviewRequestIntervalDays: Long
        get() = FirebaseRemoteConfig.getInstance().getLong("review_request_interval_days")

    override val reviewFeedbackEmail: String
        get() = FirebaseRemoteConfig.getInstance().getString("review_user_feedback_email_address")

    /**
     * Exposed as read-only LiveData; it holds no value until the first fetch completes.
     */
    override val availabilityState: LiveData<Boolean> = availability

    override val isEarlyLocationTrackingEnabled: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("feature_early_location_tracking")

    override val isDeliveryLoggingEnabled: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("start_delivery_logging_enabled")

    override val locationUpdateInterval: Long
        get() = FirebaseRemoteConfig.getInstance().getLong("location_update_interval")

    override val computeRoutesApiInterval: Long
        get() = FirebaseRemoteConfig.getInstance().getLong("compute_routes_api_interval")

    /**
     * Only the exact string "auto_claim" selects AutoClaim; any other value, including a missing
     * key, gives ManualClaim.
     */
    override val autoClaimMode: app.claim.config.ClaimMode
        get() = when (FirebaseRemoteConfig.getInstance().getString("ab_test_delivery_autoClaim")) {
            "auto_claim" -> ClaimMode.AutoClaim
            else -> ClaimMode.ManualClaim
        }

    /**
     * Passes a fixed version string as the first argument to AppVersion.isLower, with the remote
     * latest_version value as the second.
     */
    override val isUpdateAvailable: Boolean
        get() = AppVersion.isLower(
            "2.34.2",
            FirebaseRemoteConfig.getInstance().getString("latest_version")
        )

    /**
     * Uses the same fixed version string against min_supported_version and negates the result.
     */
    override val isSupportedVersion: Boolean
        get() = !AppVersion.isLower(
            "2.34.2",
            FirebaseRemoteConfig.getInstance().getString("min_supported_version")
        )

    override val isRouteOptimizationEnabled: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("route_optimization_enabled")

    // Unknown values fall back to the address method
    override val navigationLinkMethod: NavigationLinkMethod
        get() = when (FirebaseRemoteConfig.getInstance().getString("navigation_link_method")) {
            "address" -> NavigationLinkMethod.AddressMethod
            "coordinates" -> NavigationLinkMethod.CoordinatesMethod
            "place_id" -> NavigationLinkMethod.PlaceIdMethod
            else -> NavigationLinkMethod.AddressMethod
        }

    /**
     * Each read appends kc_locale and then a cacheKey from the current time, so two reads return
     * different URLs; with language "de" at time 1234, "t" becomes "t?kc_locale=de&cacheKey=1234".
     */
    override val addOrdersTutorialUrl: String
        get() = FirebaseRemoteConfig.getInstance()
            .getString("add_orders_no_connections_tutorial_url")
            .appendLanguageParameter()
            .appendCacheKey()

    override val emptyOrdersTutorialUrl: String
        get() = FirebaseRemoteConfig.getInstance()
            .getString("empty_orders_page_tutorial_url")
            .appendLanguageParameter()
            .appendCacheKey()

    override val courierProductPageUrl: String
        get() = FirebaseRemoteConfig.getInstance()
            .getString("courier_product_page_url")
            .appendLanguageParameter()
            .appendCacheKey()

    /**
     * Unlike the tutorial and product page URLs, this URL and the technology preference URL are
     * returned without locale or cache parameters.
     */
    override val privacyPolicyUrl: String
        get() = FirebaseRemoteConfig.getInstance().getString("privacy_policy_url")

    override val technologyPreferenceUrl: String
        get() = FirebaseRemoteConfig.getInstance()
            .getString("technology_preference_url")

    /**
     * Parses the string as a Uri and appends kc_locale set to the default locale's language code;
     * existing query parameters are kept, and the builder encodes the new value.
     */
    fun String.appendLanguageParameter(): String {
        val appendQueryParameter = Uri.parse(this)
            .buildUpon()
            .appendQueryParameter("kc_locale", Locale.getDefault().language)
            .build()
        return appendQueryParameter.toString()
    }

    /**
     * Appends cacheKey set to the current epoch milliseconds, so the URL differs on each call.
     */
    fun String.appendCacheKey(): String {
        val appendQueryParameter = Uri.parse(this)
            .buildUpon()
            .appendQueryParameter("cacheKey", System.currentTimeMillis().toString())
            .build()
        return appendQueryParameter.toString()
    }
}
