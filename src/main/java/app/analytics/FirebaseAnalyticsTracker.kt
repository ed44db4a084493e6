/*
 * Reports screens, events and user properties to Firebase Analytics and keeps the consent flag in
 * preferences. Most public methods route through sendUserProperty, which picks the value for each
 * known property name from its arguments, the settings, the locale or a permission check; names it
 * does not list set nothing. Login calls feed setLoggedInUser or the driver_loggedIn property, and
 * setGuestId decides whether an id goes to a user property or to the Firebase user id.
 * initUserProperties reapplies the saved consent before setting the language and permission
 * properties.
 */
package app.analytics

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.commons.PreferencesManager
import app.preferences.saveBooleanPreference
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.logEvent
import androidx.core.content.ContextCompat as CompatHelper
import java.util.Locale

/**
 * Common AnalyticsTracker implementation for FirebaseAnalytics
 */
class FirebaseAnalyticsTracker(
    val firebaseAnalytics: FirebaseAnalytics,
    val settings: PreferencesManager,
    val context: Context,
) : AnalyticsTracker {

    /**
     * Reads the selected vehicle from settings at call time and sends it lowercased.
     */
    override fun trackVehicleType() {
        sendUserProperty("vehicle_type")
    }

    override fun trackScreen(screen: AnalyticsScreen) {
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screen.screenName)
        }
    }

    /**
     * The flag name goes through sendUserProperty, so only names it lists set anything; value is
     * used only for the two permission names and is sent as "true" or "false".
     */
    override fun setUserFlag(flag: String, value: Boolean) {
        sendUserProperty(flag, value = value)
    }

    override fun clearUserProperties() {
        // With default arguments driver_loggedIn resolves to "false".
        sendUserProperty("driver_loggedIn")
        firebaseAnalytics.setUserProperty("driver_status", null)
        firebaseAnalytics.setUserProperty("vehicle_type", null)
        // A false guest flag clears the Firebase user id; user_guestId is not touched by this
        // call.
        setGuestId(null, false)
    }

    /**
     * An empty params array logs the event with no parameters.
     */
    override fun trackEvent(event: AnalyticsEvent, vararg params: TrackingParameter) {
        firebaseAnalytics.logEvent(event.eventName) {
            params.forEach { trackingParameter ->
                param(trackingParameter.name, trackingParameter.value)
            }
        }
    }

    override fun setAnalyticsEnabled(enabled: Boolean) {
        settings.prefs.saveBooleanPreference(
            "KEY_ANALYTICS_ENABLED",
            enabled
        )
        // Collection is switched on before consent_status is sent and off only after it, so the
        // property is set while collection is enabled in both branches.
        if (enabled) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(true)
            sendUserProperty("consent_status")
        } else {
            sendUserProperty("consent_status")
            firebaseAnalytics.setAnalyticsCollectionEnabled(false)
        }
    }

    override fun setLoggedInUser(userId: String, isGuestLogin: Boolean) {
        // For a guest driver_loggedIn becomes "false" even though the user is logged in; for a
        // registered user it becomes "true".
        sendUserProperty(
            "driver_loggedIn",
            loggedIn = true,
            guestLogin = isGuestLogin
        )
        // driver_status becomes "guest" or "registered", and the registered branch also clears
        // user_guestId.
        sendUserProperty(
            "driver_status",
            guestLogin = isGuestLogin
        )
        sendUserProperty("vehicle_type")
        // Registered users get userId as the Firebase user id; guests get it as user_guestId with
        // the user id cleared.
        setGuestId(userId, isGuestLogin)
    }

    override fun setLoginState(
        isLoggedIn: Boolean,
        userId: String?,
        isGuestLogin: Boolean?
    ) {
        if (isLoggedIn) {
            // The non-null assertions throw NullPointerException if a caller passes isLoggedIn
            // true with a null userId or isGuestLogin.
            setLoggedInUser(userId!!, isGuestLogin!!)
        } else {
            // Logging out here only sets driver_loggedIn to "false"; status, vehicle type and ids
            // stay as they were, unlike clearUserProperties.
            sendUserProperty(
                "driver_loggedIn",
                loggedIn = false
            )
        }
    }

    override fun initUserProperties() {
        // Runs setAnalyticsEnabled with the stored value, which rewrites the same preference and
        // updates collection and consent_status.
        setAnalyticsEnabled(settings.isAnalyticsEnabled())
        sendUserProperty("app_language")
        // POST_NOTIFICATIONS exists only from API 33, so on older versions user_notifyPermission
        // is not sent at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            sendUserProperty(
                "user_notifyPermission",
                value = CompatHelper.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            )
        }
        // Only fine location counts; a coarse-only grant is reported as "false".
        sendUserProperty(
            "user_locationPermission",
            value = CompatHelper.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        )
    }

    // Guests are tracked through a user property, registered users through the user id.
    fun setGuestId(guestId: String?, isGuestLogin: Boolean) {
        // A null guestId clears whichever field the chosen branch sets.
        if (isGuestLogin) {
            firebaseAnalytics.setUserProperty(
                "user_guestId",
                guestId
            )
            firebaseAnalytics.setUserId(null)
        } else {
            firebaseAnalytics.setUserId(guestId)
        }
    }

    private fun sendUserProperty(
        propertyName: String,
        loggedIn: Boolean = false,
        guestLogin: Boolean = false,
        value: Boolean = false
    ) {
        // Each branch uses only the arguments it needs, and any name not listed falls through with
        // no effect.
        when (propertyName) {
            "vehicle_type" -> {
                val valueString = settings.getSelectedVehicle().lowercase()

                firebaseAnalytics.setUserProperty(propertyName, valueString)
            }
            "driver_loggedIn" -> {
                // Example: guestLogin true with loggedIn true gives "false"; guestLogin false with
                // loggedIn true gives "true".
                val valueString = when (guestLogin) {
                    true -> "false"
                    false -> loggedIn.toString()
                }
                firebaseAnalytics.setUserProperty(propertyName, valueString)
            }
            "app_language" -> firebaseAnalytics.setUserProperty(
                propertyName,
                Locale.getDefault().language
            )
            "driver_status" -> {
                if (guestLogin) {
                    firebaseAnalytics.setUserProperty(propertyName, "guest")
                } else {
                    firebaseAnalytics.setUserProperty(propertyName, "registered")
                    firebaseAnalytics.setUserProperty(
                        "user_guestId",
                        null
                    )
                }
            }
            "user_locationPermission", "user_notifyPermission" -> {
                firebaseAnalytics.setUserProperty(propertyName, value.toString())
            }
            "consent_status" -> {
                // The value comes from settings rather than from the caller, so it reflects
                // whatever isAnalyticsEnabled returns at this moment.
                val consentStatusValue = when (settings.isAnalyticsEnabled()) {
                    true -> "true"
                    false -> "false"
                }
                firebaseAnalytics.setUserProperty(propertyName, consentStatusValue)
            }
        }
    }
}
