/*
 * Passes the flag and the start-delivery button to ViewBindings.setVisibility; the fragment's
 * binding must be non-null.
 */
package app.order3

import app.views.ViewBindings

class StartDeliveryButtonBinding(val fragment: OrderFragment) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) =
        ViewBindings.setVisibility(it, "it", fragment.binding!!.startDeliveryButton)
}
