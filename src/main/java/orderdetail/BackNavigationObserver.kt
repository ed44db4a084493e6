/*
 * Observer for Event-wrapped booleans that triggers the host activity's back press.
 */
package orderdetail

import app.commons.Event
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment

class BackNavigationObserver(private val fragment: CybeToDetailFragment): (Event<Boolean>) -> Unit {
    override fun invoke(it: Event<Boolean>) {
        // Nothing happens when the content is null or false, and nothing happens when the fragment
        // has no activity.
        it.getContentIfNotHandled()?.let { shouldNavigateBack ->
            if (shouldNavigateBack) {
                fragment.activity?.onBackPressed()
            }
        }
    }
}
