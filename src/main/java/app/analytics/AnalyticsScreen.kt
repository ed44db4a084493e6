/*
 * Lists the app screens that can be reported to analytics, each with the fixed name string sent
 * when that screen is tracked.
 */
package app.analytics

enum class AnalyticsScreen(val screenName: String) {
    LOGIN("login"),
    LAUNCH("launch"),
    FORGOT_PASSWORD("forgotpassword"),
    RESET_PASSWORD("resetpassword"),
    GUEST_LANDING("guestlanding"),
    /**
     * Names are sent exactly as written, spaces included, so SIGNUP_EMAIL is logged as "signup
     * email".
     */
    SIGNUP_EMAIL("signup email"),
    SIGNUP_PASSWORD("signup password"),
    SIGNUP_NAME("signup name"),
    SIGNUP_VERIFICATION("signup verification"),
    PROFILE("profile"),
    ORDER_LIST("orderlist"),
    ADD_ORDER_LIST("addorder list"),
    ADD_ORDER_QR("addorder qr"),
    ADD_ORDER_GUEST_LIST("addorder guestlist"),
    ORDER_DETAIL("orderdetail"),
    ORDER_DETAIL_MAP("orderdetail map"),
    NOTIFICATION_PERMISSION("notification permissions"),
    LOCATION_PERMISSION("location permission"),
    DIALOG("dialog")
}
