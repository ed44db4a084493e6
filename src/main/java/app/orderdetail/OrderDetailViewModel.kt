/*
 * Turns an Order into observable state for the detail screen. setOrder either flags a missing
 * customer location, or clears that flag and publishes an OrderDetailMap built from the order.
 * Both outputs are exposed read-only through the base class's LiveData properties.
 */
package app.orderdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.commons.SingleLiveEvent
import com.telvinor.delivered4all.model.order.domain.Order
import com.telvinor.delivered4all.model.order.domain.OrderDetailMap

class OrderDetailViewModel : OrderDetailViewModelBase() {
    private val orderDetailData: MutableLiveData<OrderDetailMap> = MutableLiveData()
    private val locationMissingData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    override val orderDetails: LiveData<OrderDetailMap>
        get() = orderDetailData

    override val locationMissing: LiveData<Boolean>
        get() = locationMissingData

    override fun setOrder(order: Order) {
        when {
            // postValue lets this be called from any thread. When the location is null no map is
            // posted, so observers keep the previous order's details.
            order.customer.location == null -> locationMissingData.postValue(true)
            else -> {
                locationMissingData.postValue(false)
                orderDetailData.postValue(
                    OrderDetailMap(
                        order.reference,
                        order.restaurant,
                        order.customer,
                        order.orderHash
                    )
                )
            }
        }
    }
}
