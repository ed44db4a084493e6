/*
 * Passes each pager page selection to the view model's selectTab and then updates the fragment's
 * selected order UI, ignoring RecyclerView.NO_POSITION (-1).
 */
package app.order.pager

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telvinor.delivered4all.order.ui.OrderPagerFragment

class PageChangeListener(private val fragment: OrderPagerFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        if (position == RecyclerView.NO_POSITION) {
            return
        } else {
            fragment.viewModel.selectTab(position)
            fragment.updateSelectedOrderUi()
        }
    }
}
