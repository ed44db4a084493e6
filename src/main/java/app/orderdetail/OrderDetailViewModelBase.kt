/*
 * Declares what an order detail view model must provide: accept an Order, then expose its details
 * and a missing-location flag as LiveData.
 */
package app.orderdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.telvinor.delivered4all.model.order.domain.Order
import com.telvinor.delivered4all.model.order.domain.OrderDetailMap

abstract class OrderDetailViewModelBase : ViewModel() {
    abstract fun setOrder(order: Order)

    abstract val orderDetails: LiveData<OrderDetailMap>
    abstract val locationMissing: LiveData<Boolean>
}
