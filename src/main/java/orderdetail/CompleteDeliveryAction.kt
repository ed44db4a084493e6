/*
 * Action that, when invoked, submits its stored AnalyticsScreen through the fragment's
 * cybeToViewModel.
 */
package orderdetail

import app.analytics.AnalyticsScreen
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment

class CompleteDeliveryAction(private val fragment: CybeToDetailFragment,
                             private val target: AnalyticsScreen): () -> Unit {
    override fun invoke() {
        fragment.cybeToViewModel.submit(target)
    }
}
