/*
 * Observer that forwards each Order/Throwable Resource to orderDetailViewModel.setOrderResult,
 * where OnDetailActionObserver calls updateOrderResult instead.
 */
package orderdetail

import com.telvinor.delivered4all.model.order.domain.Order
import app.commons.Resource
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment

class OnDetailAltActionObserver(private val fragment: CybeToDetailFragment): (Resource<Order, Throwable>) -> Unit {
    override fun invoke(resource: Resource<Order, Throwable>) {
        fragment.orderDetailViewModel.setOrderResult(resource)
    }
}
