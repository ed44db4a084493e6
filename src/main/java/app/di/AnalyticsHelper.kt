package app.di

import app.analytics.AnalyticsTracker
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackingParameter
import app.commons.CybeToData
import app.remoteconfig.AppConfig

/**
 * The claim screens' analytics: the tracker, the claim-mode experiment the courier is in, and the
 * failed claim event.
 */
class AnalyticsHelper(
    val tracker: AnalyticsTracker,
    val environment: ExperimentEnvironment,
) {
    fun trackAssignmentFailure(cybeToData: CybeToData, errorCode: String) {
        tracker.trackEvent(
            AnalyticsEvent.OrderClaimErrorEvent,
            TrackingParameter.OrderId(cybeToData.orderId),
            TrackingParameter.OrderHash(cybeToData.orderHash),
            TrackingParameter.RestaurantId(cybeToData.restaurantId.orEmpty()),
            TrackingParameter.ErrorMessage(errorCode),
            TrackingParameter.ScreenName(cybeToData.screen.screenName),
        )
    }
}

/**
 * The claim-mode experiment from the remote config: its feature key as the group and the claim
 * type as the variant.
 */
class ExperimentEnvironment(private val remoteConfig: AppConfig) {
    class Experiment(val group: String, val variant: String)

    fun info(): Experiment =
        Experiment(remoteConfig.autoClaimMode.featureKey.orEmpty(), remoteConfig.autoClaimMode.claimType)
}
