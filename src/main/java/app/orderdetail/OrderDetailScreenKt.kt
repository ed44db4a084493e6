/*
 * Collects the view model's UI state as Compose state and hands it, with the order read from the
 * view model, to OrderDetailsContent. The content's three click callbacks are wired to view model
 * actions.
 */
package app.orderdetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import app.order3.OrderViewModel

@Composable
fun OrderDetailScreen(viewModel: OrderViewModel) {
    // Each emission of the state flow triggers recomposition, which also re-reads getOrder.
    val state by viewModel.uiState().collectAsState()
    val context = LocalContext.current

    val uiState = state
    val order = viewModel.getOrder()

    OrderDetailsContent(
        uiState = uiState,
        order = order,
        onCustomerAddressClick = { viewModel.reportProblem() },
        onCallButtonClick = { viewModel.startDelivery() },
        onNotifyClick = { viewModel.openMap() }
    )
}
