/*
 * Defines the contract the order detail UI depends on: commands it calls on user actions or new
 * data, and LiveData streams and plain flags it reads back. OrderDetailViewModelImpl fills it in
 * and keeps its mutable holders private, so callers see only read-only LiveData.
 */
package orderdetail

import androidx.lifecycle.LiveData
import app.commons.BaseViewModel
import app.commons.CybeToData
import app.commons.CoroutineContextProvider
import app.commons.Event
import app.commons.Resource
import com.telvinor.delivered4all.model.order.domain.Order
import com.telvinor.delivered4all.model.order.domain.OrderDetailMap

abstract class OrderDetailViewModel(coroutineContextProvider:
                          CoroutineContextProvider) : BaseViewModel(coroutineContextProvider) {


    abstract fun setOrderResult(result: Resource<Order, Throwable>)
    abstract fun onCallCustomerButtonClick()
    abstract fun updateOrderResult(result: Resource<Order, Throwable>)
    abstract fun setOrderDetailMap(map: OrderDetailMap)
    abstract fun showReviewDialog()
    abstract fun showFeedbackDialog()
    abstract fun openMaps()
    abstract fun retryLoading()
    abstract fun setOrder(order: Order)

    abstract fun showLoading()
    abstract val requestFailed: LiveData<Boolean>
    abstract val orderErrorState: LiveData<Boolean>
    /**
     * hasAlcohol, isUnassigned and the claim-method flags are plain values read on each access
     * rather than observed, so the UI sees a change only when it reads them again.
     */
    abstract val hasAlcohol: Boolean
    abstract val phoneNumber: LiveData<String>
    abstract val feedbackDialog: LiveData<CybeToData>
    abstract val reviewDialog: LiveData<CybeToData>
    abstract val loadingState: LiveData<Event<Boolean>>
    abstract val isUnassigned: Boolean
    abstract val isClaimMethodList: Boolean
    abstract val isClaimMethodQr: Boolean
    abstract val order: LiveData<Order>
    abstract val orderDetailMap : LiveData<OrderDetailMap?>

    }
