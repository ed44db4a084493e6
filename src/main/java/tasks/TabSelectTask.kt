package tasks

import androidx.viewpager2.widget.ViewPager2
import app.order.pager.PageChangeListener
import com.telvinor.delivered4all.order.ui.OrderPagerFragment

/**
 * Posted once the pager has its adapter: opens the selected order's page and from then on
 * reports page changes to the fragment.
 */
class TabSelectTask(
    private val fragment: OrderPagerFragment,
    private val viewPager: ViewPager2,
    @Suppress("UNUSED_PARAMETER") id: Int
) : Runnable {
    override fun run() {
        viewPager.setCurrentItem(fragment.viewModel.getSelectedTab() ?: OrderPagerFragment.INITIAL_VALUE, false)
        viewPager.registerOnPageChangeCallback(PageChangeListener(fragment))
    }
}
