package app.order.pager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.coroutineScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telvinor.delivered4all.model.order.domain.Order
import com.telvinor.delivered4all.order.ui.OrderPagerFragment
import kotlinx.coroutines.launch

class TabAdapterUpdater(
    private val fragment: OrderPagerFragment,
    private val adapter: FragmentStateAdapter
) : (List<Order>) -> Unit {

    override fun invoke(newList: List<Order>) {
        // Throws here, before posting, if binding is null.
        val contentLayout: ConstraintLayout = fragment.binding!!.contentLayout
        // Posting defers the work to the layout's queue; the adapter is notified before the
        // selected order UI updates and the current page gets the refreshed order.
        contentLayout.post {
            adapter.notifyDataSetChanged()
            fragment.updateSelectedOrderUi()
            // Bound to the fragment's lifecycle, so it is cancelled once the fragment is destroyed.
            fragment.lifecycle.coroutineScope.launch {
                fragment.updateOrderDetails()
            }
        }
    }
}
