/*
 * Passes the flag and the primary button to ViewBindings, then sets the complete-delivery layout
 * from isDeliveryStarted() instead of from the flag.
 */
package app.order3

import android.view.View
import app.views.ViewBindings

class RelativeLayoutVisibility(val fragment: OrderFragment) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        ViewBindings.setVisibility(it, "it", fragment.binding!!.primaryButton)
        // As a result, this layout is visible whenever delivery has started, even when the flag is
        // false.
        fragment.binding!!.completeDeliveryButtonLayout.visibility =
            if (fragment.orderViewModel.isDeliveryStarted()) View.VISIBLE else View.GONE
    }
}
