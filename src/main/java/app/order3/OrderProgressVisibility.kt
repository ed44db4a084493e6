/*
 * Shows the order progress view for true and sets it to GONE for false; the binding must be
 * non-null.
 */
package app.order3

import android.view.View

class OrderProgressVisibility(val fragment: OrderFragment) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        fragment.binding!!.orderProgress.visibility = if (it) View.VISIBLE else View.GONE
    }
}
