/*
 * Implements the landing screen's view model. Each button click raises its own one-shot loading
 * flag and reports the click to the analytics tracker. The flag is set before the event is
 * tracked, so the UI can react even if tracking is slow. Showing the screen only records a screen
 * view.
 */
package landing

import app.analytics.AnalyticsScreen
import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.commons.SingleLiveEvent

class DefaultLandingViewModel(
    private val analyticsManager: AnalyticsTracker
) : LandingViewModel() {

    override val loginLoading = SingleLiveEvent<Boolean>()
    override val guestLoading = SingleLiveEvent<Boolean>()

    override fun onScreenShown() {
        analyticsManager.trackScreen(AnalyticsScreen.GUEST_LANDING)
    }

    override fun onLoginClicked() {
        loginLoading.value = true
        analyticsManager.trackEvent(
            AnalyticsEvent.AccountSignupLoginClickEvent,
            TrackingParameter.ScreenName("guestlanding")
        )
    }

    override fun onGuestClicked() {
        // The guest choice is recorded as a screen-close event with the guest landing screen name.
        guestLoading.value = true
        analyticsManager.trackEvent(
            AnalyticsEvent.ScreenCloseEvent,
            TrackingParameter.ScreenName("guestlanding")
        )
    }
}
