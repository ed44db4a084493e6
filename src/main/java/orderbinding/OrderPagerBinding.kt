package orderbinding

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** View binding of fragment_order_pager: the pager, its dots and the container that hides them. */
class OrderPagerBinding(
    val contentLayout: ConstraintLayout,
    val orderTabsContainer: FrameLayout,
    val orderViewPager: ViewPager2,
    val viewPagerDots: TabLayout,
    @Suppress("UNUSED_PARAMETER") flags: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = contentLayout
}
