/*
 * Builds click handlers from the fragment's view model and passes them, with the order, to
 * OrderDetailsContent.
 */
package orderdetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.orderdetail.OrderDetailsContent
import com.telvinor.delivered4all.home.cybeto.ui.orderdetail.CybeToDetailFragment
import com.telvinor.delivered4all.model.order.domain.Order

@Composable
fun OrderDetailContent(
    order: Order,
    fragment: CybeToDetailFragment
) {
    val viewModel = fragment.orderDetailViewModel

    val customerAddressClickHandler = CustomerAddressClickHandler(fragment)
    // This handler is kept across recompositions until the view model instance changes, while the
    // address handler is rebuilt on each composition.
    val callCustomerButtonHandler = remember(viewModel) {
        CallCustomerButtonHandler(viewModel)
    }

    OrderDetailsContent(
        order = order,
        onCustomerAddressClick = customerAddressClickHandler,
        onCallButtonClick = callCustomerButtonHandler
    )
}
