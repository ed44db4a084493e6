/*
 * A web view model for the add-order tutorial that sends a thumbnail-view analytics event, tagged
 * with the screen name and the guest-mode guide video, whenever the screen is shown.
 */
package app.tutorial

import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.commons.CoroutineContextProvider
import app.commons.WebViewModel
import app.remoteconfig.AppConfig

class AddOrderTrackingViewModel(
    val remoteConfig: AppConfig,
    val analyticsManager: AnalyticsTracker,
    coroutineContextProvider: CoroutineContextProvider) :
    WebViewModel(coroutineContextProvider) {

    /**
     * Nothing here deduplicates, so each call tracks another event.
     */
    override fun onScreenShown() {
        analyticsManager.trackEvent(
            AnalyticsEvent.ThumbnailViewEvent,
            TrackingParameter.ScreenName("addorder list"),
            TrackingParameter.VideoName.VideoNameHowToUseGuestMode()
        )
    }
}
