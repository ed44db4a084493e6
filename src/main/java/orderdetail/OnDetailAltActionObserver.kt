package orderdetail

import app.commons.Resource
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment

/**
 * Like OnDetailActionObserver, but routes the resource to setOrderResult instead.
 */
class OnDetailAltActionObserver(private val fragment: CybeToDetailFragment): (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        fragment.orderDetailViewModel.setOrderResult(resource)
    }
}
