/*
 * Observer that forwards each Order/Throwable Resource to orderDetailViewModel.updateOrderResult;
 * OnDetailAltActionObserver sends the same input to setOrderResult instead.
 */
package orderdetail

import com.telvinor.delivered4all.model.order.domain.Order
import app.commons.Resource
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment

class OnDetailActionObserver(private val fragment: CybeToDetailFragment): (Resource<Order, Throwable>) -> Unit {
    override fun invoke(resource: Resource<Order, Throwable>) {
        fragment.orderDetailViewModel.updateOrderResult(resource)
    }
}
