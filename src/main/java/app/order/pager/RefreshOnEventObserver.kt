/*
 * Observer that updates the fragment's selected order UI only when the event's unhandled content
 * is true; false or null does nothing.
 */
package app.order.pager

import com.telvinor.delivered4all.order.ui.OrderPagerFragment
import app.commons.Event

class RefreshOnEventObserver(private val fragment: OrderPagerFragment) : (Event<Boolean?>) -> Unit {
    override fun invoke(event: Event<Boolean?>) {
        val data = event.getContentIfNotHandled()
        if (data != null && data) {
            fragment.updateSelectedOrderUi()
        }
    }
}
