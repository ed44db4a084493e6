/*
 * Static wrapper that returns the child view with the given id, or null.
 */
package viewutil

import android.view.View
import androidx.viewbinding.ViewBindings

object ChildViews {
    @JvmStatic
    fun find(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}
