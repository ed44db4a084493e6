/*
 * Maps a Boolean to the complete-info message's visibility: true hides it with GONE, false shows
 * it, and the fragment's binding must be non-null.
 */
package app.order3

import android.view.View

class CompleteInfoVisibility(val fragment: OrderFragment) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        fragment.binding!!.completeInfoMessage.visibility = if (it) View.GONE else View.VISIBLE
    }
}
