/*
 * Observer that shows the binding's panel while progress is true and sets it to GONE otherwise.
 */
package orderdetail

import android.view.View
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment

class ProgressVisibilityObserver(private val fragment: CybeToDetailFragment): (Boolean) -> Unit {
    override fun invoke(progress: Boolean) {
        fragment.binding!!.panel.visibility = if (progress) View.VISIBLE else View.GONE
    }
}
