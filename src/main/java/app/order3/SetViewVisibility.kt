/*
 * Hides the map fragment's view for true and shows it for false; nothing happens when the map
 * fragment or its view is null.
 */
package app.order3

import android.view.View

class SetViewVisibility(val fragment: OrderFragment) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        fragment.mapFragment?.run {
            view?.visibility = if (it) View.GONE else View.VISIBLE
        }
    }
}
