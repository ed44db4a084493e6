/*
 * Shows the start-delivery button for true and sets it to GONE for false, writing the view's
 * visibility directly; the binding must be non-null.
 */
package app.order3

import android.view.View

class StartDeliveryButtonVisibility(val fragment: OrderFragment) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        fragment.binding!!.startDeliveryButton.visibility = if (it) View.VISIBLE else View.GONE
    }
}
