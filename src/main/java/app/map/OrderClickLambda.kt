/*
 * Invokes the complete-delivery click action with the captured order; handler must be
 * BagDrawerAction.CompleteDelivery and order non-null, or invoke throws.
 */
package app.map

import com.telvinor.delivered4all.model.order.domain.Order
import bag.BagDrawerAction

class OrderClickLambda(
    private val handler: BagDrawerAction,
    private val order: Order?,
) : (() -> Unit) {
    override operator fun invoke() {
        ((handler as BagDrawerAction.CompleteDelivery).onActionButtonClick)(order!!)
    }
}
