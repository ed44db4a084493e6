package orderdetail

import app.commons.Resource
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment

/**
 * Passes every resource state to updateOrderResult on the detail view model.
 */
class OnDetailActionObserver(private val fragment: CybeToDetailFragment): (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        fragment.orderDetailViewModel.updateOrderResult(resource)
    }
}
