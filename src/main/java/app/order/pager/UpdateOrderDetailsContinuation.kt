package app.order.pager

import app.order3.OrderFragment
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import com.telvinor.delivered4all.order.ui.OrderPagerFragment
import kotlinx.coroutines.delay
import java.util.LinkedHashMap

suspend fun OrderPagerFragment.updateOrderDetails() {
    // Waits 500 ms before reading child fragments; cancelling the coroutine during this wait skips
    // the update.
    delay(500)
    try {
        val itemSize = viewPager.adapter?.itemCount ?: 0

        // Skips when the current page index is beyond the adapter's pages, or when that page has no
        // OrderFragment attached. The pager adds each page's fragment under the tag "f" + its item id.
        if (itemSize > viewPager.currentItem) {
            val itemId = viewPager.adapter!!.getItemId(viewPager.currentItem)
            val orderFragment = childFragmentManager.findFragmentByTag("f$itemId") as? OrderFragment

            orderFragment?.apply {
                orderViewModel.handleResult(
                    orderPagerViewModel.getOrderFilter()
                )
            }
        }
    } catch (e: Exception) {
        // Any failure leaves the screen and records the exception with Crashlytics.
        activity?.onBackPressed()

        val keys = LinkedHashMap<String, String>()
        Firebase.crashlytics.apply {
            setCustomKeys {
                keys.forEach { (name, value) -> key(name, value) }
            }
            recordException(e)
        }
    }
}
