/*
 * Models each analytics parameter as a fixed key paired with a value, so call sites pick a type
 * instead of writing key strings. Plain subclasses fix only the key and take the whole value from
 * the caller. Nested sealed groups fix the key once in the group, and each leaf also fixes the
 * value, so AuthTypeLogin always yields user_authType with login. Leaves declared as object are
 * single shared instances, and the rest are built anew at each use.
 */
package app.analytics2

/**
 * name is the key sent with the event and value is its payload; value is nullable so free-text
 * parameters such as ListItems, QrScanDetail and ErrorMessage can carry a missing value. No equals
 * is defined, so two separately built instances of the same class are not equal under ==, and they
 * should be matched with is.
 */
sealed class TrackingParameter(val name: String, val value: String?) {

    /**
     * For free-value parameters the key is fixed here and the caller supplies the whole value, so
     * nothing checks its format; counts such as ListCountsTotal arrive already converted to text.
     */
    class OrderHash(value: String) : TrackingParameter("order_hash", value)
    class OrderId(orderId: String) : TrackingParameter("order_id", orderId)
    class RestaurantId(restaurantId: String) : TrackingParameter("restaurant_id", restaurantId)
    class ListCountsTotal(value: String) : TrackingParameter("list_counts_total", value)
    class ListCountsRestaurants(value: String) : TrackingParameter("list_counts_restaurants", value)
    class ListItems(value: String?) : TrackingParameter("list_items", value)
    class QrScanDetail(value: String?) : TrackingParameter("qr_scanDetail", value)
    class ErrorMessage(errorMessage: String?) : TrackingParameter("error_message", errorMessage)
    class DrawerExpand(value: String) : TrackingParameter("drawer_expand", value)
    class OrderDeliveryDetails(value: String) : TrackingParameter("order_deliveryDetails", value)
    class ExperimentDetails(value: String): TrackingParameter("experiment_details", value)
    class ScreenName(value: String) : TrackingParameter("screen_name", value)


    /**
     * Each leaf passes its own literal up to AuthType, which pins the key, so login, logout,
     * account-deleted logout and signup all share user_authType and differ only in value.
     */
    sealed class AuthType(value: String) : TrackingParameter("user_authType", value) {
        class AuthTypeLogin : AuthType("login")
        class AuthTypeLogout : AuthType("logout")
        class AuthTypeLogoutAccountDeleted : AuthType("logout_accountDeleted")
        class AuthTypeSignup : AuthType("signup")
    }

    sealed class ComponentType(value: String) : TrackingParameter("component_type", value) {
        class ComponentTypeBanner : ComponentType("banner")
        class ComponentTypeDialog : ComponentType("dialog")
        class ComponentTypeNotification : ComponentType("notification")
        class ComponentTypeList : ComponentType("list")
        class ComponentTypeForm : ComponentType("form")
        class ComponentTypeDetail : ComponentType("detail")
        class ComponentTypeLink : ComponentType("link")
        class ComponentTypeConsent : ComponentType("consent")
        class ComponentTypeProfile : ComponentType("profile")
        class ComponentTypeVideo : ComponentType("video")
    }

    /**
     * Component names are free text with spaces and mixed case, as in pool complete reminder or
     * signUp, and are sent exactly as written; ComponentNameEditOrderList is an object while its
     * siblings are classes.
     */
    sealed class ComponentName2(value: String) : TrackingParameter("component_name", value) {

        class ComponentNameOrderList : ComponentName2("orderList")
        class ComponentNameOrderDetail : ComponentName2("orderDetail")
        object ComponentNameEditOrderList : ComponentName2("edit orderList")

        class ComponentNamePoolComplete : ComponentName2("pool complete")
        class ComponentNamePoolCompleteReminder : ComponentName2("pool complete reminder")
        class ComponentNamePoolCompleteFooter : ComponentName2("pool complete footer")
        class ComponentNameProfile : ComponentName2("profile")
        class ComponentNameCourierAppFeedback : ComponentName2("courier app feedback")
        class ComponentNameCourierAppReview : ComponentName2("courier app review")

        class ComponentNameSignUp : ComponentName2("signUp")
        class ComponentNameLogin : ComponentName2("login")
    }

    sealed class ListItemsType(value: String) : TrackingParameter("list_itemsType", value) {
         class UpcomingDelivery : ListItemsType("upcoming delivery")
         class CurrentDelivery : ListItemsType("current delivery")
    }

    sealed class ClaimMethod(value: String) : TrackingParameter("claim_method", value) {
        class ClaimMethodQr : ClaimMethod("qr")
        class ClaimMethodList : ClaimMethod("list")
        class ClaimMethodNone : ClaimMethod("")
    }

    sealed class DialogAction(value: String) : TrackingParameter("dialog_action", value) {
        class DialogActionSelect : DialogAction("select")
        class DialogActionDismiss : DialogAction("dismiss")
        class DialogActionView : DialogAction("view")
    }

    sealed class LinkType(value: String) : TrackingParameter("link_type", value) {
        class LinkTypeCourierAppOverviewPage : LinkType("courier app overview page")
    }

    sealed class VideoName(value: String) : TrackingParameter("video_name", value) {

        class VideoNameHowToUseGuestMode : VideoName("how to use guest mode")
        class VideoNameHowToPool : VideoName("how to pool")
    }


    /**
     * The button-text groups each use their own key (dialog_buttonText, notification_buttonText,
     * banner_buttonText), so the same word on different surfaces stays distinguishable.
     */
    sealed class DialogButtonText(value: String) : TrackingParameter("dialog_buttonText", value) {

        class DialogButtonTextAskMeLater : DialogButtonText("ask me later")
        class DialogButtonTextAppStoreReview : DialogButtonText("app store review")
        class DialogButtonTextTeamFeedbackStart : DialogButtonText("team feedback start")
    }

    sealed class NotificationButtonText(value: String) : TrackingParameter("notification_buttonText", value) {

        class NotificationButtonTextNo : NotificationButtonText("no")
        class NotificationButtonTextYes : NotificationButtonText("yes")
    }

    sealed class BannerButtonText(value: String) : TrackingParameter("banner_buttonText", value) {

        class BannerButtonTextComplete : BannerButtonText("complete")
    }


    /**
     * ListAction and DialogType leaves are objects, so every use refers to the same instance and
     * they can be compared with == as well as with is.
     */
    sealed class ListAction(value: String) : TrackingParameter("list_action", value) {

        object ListActionEditOpen : ListAction("edit open")
        object ListActionEditDone : ListAction("edit done")
    }

    sealed class DialogType(value: String) : TrackingParameter("dialog_type", value) {

        object DialogTypeQuestion : DialogType("question")
        object DialogTypeWarning : DialogType("warning")
    }

    sealed class FormType(value: String) : TrackingParameter("form_type", value) {

        class FormTypeForgotPassword : FormType("forgotPassword")
        class FormTypeResetPassword : FormType("resetPassword")
        class FormTypeSignUpEmail : FormType("signUpEmail")
        class FormTypeSignUpName : FormType("signUpName")
        class FormTypeSignUpPassword : FormType("signUpPassword")
        class FormTypeSignUpVerification : FormType("signUpVerification")
        class FormTypeLogin : FormType("login")
    }

    /**
     * The key here is formError_type. The three fixed leaves cover known failures, and
     * FormErrorTypeWithValue reuses the same key with any caller text for failures outside them.
     */
    sealed class FormErrorType(value: String) : TrackingParameter("formError_type", value) {

        class FormErrorTypeEmailNotAvailable : FormErrorType( "email_not_available_for_signup")
        class FormErrorTypeInternal : FormErrorType( "internal_error")
        class FormErrorTypeNetwork : FormErrorType( "network_error")
        class FormErrorTypeWithValue(value: String) : FormErrorType(value)
    }

}
