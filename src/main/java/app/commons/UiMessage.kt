package app.commons


/**
 * A message for the user: a string resource, with the arguments it is formatted with. The variants
 * tell apart where a message comes from; all are shown the same way (BaseFragment.showNotification).
 */
sealed class UiMessage(@androidx.annotation.StringRes val resId: Int, vararg val args: String) {
    class StringResource(resId: Int) : UiMessage(resId)
    class StringRes(resId: Int) : UiMessage(resId)
    class Text(resId: Int) : UiMessage(resId)
    class ResourceOnly(resId: Int) : UiMessage(resId)
    class ResourceMessage(resId: Int) : UiMessage(resId)
    class Error(resId: Int) : UiMessage(resId)
    class Network(resId: Int) : UiMessage(resId)
    class General(resId: Int) : UiMessage(resId)
    class Success(resId: Int) : UiMessage(resId)
    class AlreadyVerified(resId: Int) : UiMessage(resId)
    class ResendNotification(resId: Int) : UiMessage(resId)
    class StringResourceWithArgs(resId: Int, args: Array<String>) : UiMessage(resId, *args)
    class ResWithArgs(resId: Int, args: Array<String>) : UiMessage(resId, *args)
    class ResourceWithArgs(resId: Int, args: String) : UiMessage(resId, args)
    class ResWithArg(resId: Int, arg: String) : UiMessage(resId, arg)
    class ResourceWithAddress(resId: Int, address: String) : UiMessage(resId, address)
    class ResourceWithOrderId(resId: Int, orderId: String) : UiMessage(resId, orderId)
    class Format(resId: Int, arg: String) : UiMessage(resId, arg)
}
