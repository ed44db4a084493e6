/*
 * Defines a closed set of analytics event kinds, each a singleton object that passes a fixed name
 * string to the sealed base. Because the base is sealed, a when over AnalyticsEvent can be
 * exhaustive without an else branch. Adding an object therefore makes any such when incomplete
 * until it is handled. The objects hold no state and take no parameters, so each event kind is
 * always the same instance.
 */
package app.analytics2

/**
 * eventName is the only data an event carries. The names follow an area_action shape, and some
 * action parts are camelCase, such as account_verificationResend.
 */
sealed class AnalyticsEvent(val eventName: String) {
    object BannerViewEvent : AnalyticsEvent("banner_view")

    object BannerSelectEvent : AnalyticsEvent("banner_select")

    object ThumbnailViewEvent : AnalyticsEvent("thumbnail_view")

    object ThumbnailPlayEvent : AnalyticsEvent("thumbnail_play")

    object DialogViewEvent : AnalyticsEvent("dialog_view")

    object DialogSelectEvent : AnalyticsEvent("dialog_select")

    object DialogDismissEvent : AnalyticsEvent("dialog_dismiss")

    object ListViewEvent : AnalyticsEvent("list_view")

    object ListEditEvent : AnalyticsEvent("list_edit")

    object FormErrorEvent : AnalyticsEvent("form_error")

    object FormSubmitEvent : AnalyticsEvent("form_submit")

    object LinkViewEvent : AnalyticsEvent("link_view")

    object EmailFeedbackEvent : AnalyticsEvent("email_feedback")

    object DeliveryStartEvent : AnalyticsEvent("delivery_start")

    object DeliveryCompleteEvent : AnalyticsEvent("delivery_complete")

    object AccountCreateEvent : AnalyticsEvent("account_create")

    object AccountDeleteEvent : AnalyticsEvent("account_delete")

    object AccountLoginEvent : AnalyticsEvent("account_login")

    object AccountLogoutEvent : AnalyticsEvent("account_logout")

    object AccountVerificationResendEvent : AnalyticsEvent("account_verificationResend")

    object ConsentTrackingStartEvent : AnalyticsEvent("consent_trackingStart")

    object AccountGuestClickEvent : AnalyticsEvent("account_guestClick")

    object CustomerCallEvent : AnalyticsEvent("customer_call")

    object RestaurantConnectEvent : AnalyticsEvent("restaurant_connect")

    object CustomerNotifyEvent : AnalyticsEvent("customer_notify")

    object QrScanEvent : AnalyticsEvent("qr_scan")

    object ScreenCloseEvent : AnalyticsEvent("screen_close")

    object NotificationSelectEvent : AnalyticsEvent("notification_select")

    object AccountSignupLoginClickEvent : AnalyticsEvent("account_signupLoginClick")

    object OrderViewEvent : AnalyticsEvent("order_view")

    object OrderFetchErrorEvent : AnalyticsEvent("order_fetchError")

    object OrderClaimEvent : AnalyticsEvent("order_claim")

    object OrderClaimErrorEvent : AnalyticsEvent("order_claimError")

    object OrderUnclaimEvent : AnalyticsEvent("order_unclaim")

    object MapOpenEvent : AnalyticsEvent("map_open")

    object NotificationEnterEvent : AnalyticsEvent("notification_enter")
}
