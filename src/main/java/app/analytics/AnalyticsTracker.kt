package app.analytics

import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter

interface AnalyticsTracker {
    fun trackEvent(
        event: AnalyticsEvent,
        vararg params: TrackingParameter
    )

    fun setAnalyticsEnabled(enabled: Boolean)

    fun setLoggedInUser(userId: String, isGuestLogin: Boolean)
    /**
     * When isLoggedIn is true, userId and isGuestLogin must be non-null.
     */
    fun setLoginState(isLoggedIn: Boolean, userId: String?, isGuestLogin: Boolean?)

    fun setUserFlag(flag: String, value: Boolean)

    /**
     * Marks the user as logged out, clears the driver status and vehicle type
     * user properties and clears the user id.
     */
    fun clearUserProperties()
    /**
     * Logs a screen view event named by the screen's screenName.
     */
    fun trackScreen(screen: AnalyticsScreen)

    fun trackVehicleType()

    fun initUserProperties()
}
