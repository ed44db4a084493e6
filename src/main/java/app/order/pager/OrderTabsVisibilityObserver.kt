/*
 * Observer that shows the order tabs container on true and sets it GONE on false; the fragment's
 * binding must be non-null.
 */
package app.order.pager

import android.view.View
import com.telvinor.delivered4all.order.ui.OrderPagerFragment

class OrderTabsVisibilityObserver(private val
    fragment: OrderPagerFragment) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        fragment.binding!!.orderTabsContainer.visibility =
            if (show) View.VISIBLE else View.GONE
    }
}
