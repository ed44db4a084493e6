/*
 * Observer that triggers a back press on the fragment's activity only when it receives true.
 */
package app.order.pager

import com.telvinor.delivered4all.order.ui.OrderPagerFragment

class BackPressObserver(private val
    fragment: OrderPagerFragment
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            fragment.activity?.onBackPressed()
        }
    }
}
