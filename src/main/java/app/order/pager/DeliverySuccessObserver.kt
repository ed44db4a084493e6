/*
 * Observer that shows a delivery success message for an order event, formatting the order's full
 * address into the message string resource.
 */
package app.order.pager

import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.model.order.domain.Order
import com.telvinor.delivered4all.order.ui.OrderPagerFragment
import app.commons.Event
import app.commons.UiMessage

class DeliverySuccessObserver(private val fragment: OrderPagerFragment) : (Event<Order?>) -> Unit {
    override fun invoke(event: Event<Order?>) {
        val data = event.getContentIfNotHandled()
        // Null content skips the message, and a null full address is formatted as an empty string.
        if (data != null) {
            val message = R.string.delivery_success_message
            fragment.showMessage(
                UiMessage.Format(
                    message,
                    data.fullAddress().orEmpty()
                )
            )
        }
    }
}
