package bag

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.findNavController
import app.analytics.AnalyticsScreen
import app.commons.CybeToData
import app.map.MapContent
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.telvinor.android.ui.widget.vehicleselector.VehicleType
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.model.order.domain.Order
import com.telvinor.delivered4all.model.order.domain.Pools

/** Height of the order drawer over the bottom of the map; the map keeps its content above it. */
val sheetPeekHeight = 280.dp

/**
 * The bag: the map with the pool's markers and route, the order drawer for the pool state, the
 * optimizer banner, the navigation button and the bag's dialogs, each control wired to the view
 * model through [BagDrawerClickListeners] and [BagDialogClickListeners].
 */
@Composable
fun bagScreen(viewModel: BagViewModel) {
    val uiState by viewModel.uiState.collectAsState()
    val view = LocalView.current
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(viewModel, lifecycleOwner) {
        val observer = Observer<BagEvent> { event ->
            val navController = view.findNavController()
            when (event) {
                is BagEvent.ToOrderPagerScreen ->
                    navController.navigate(ActionBagFragmentToOrderPagerFragment(event.showOrderScreenEvent))
                BagEvent.LastOrderDelivered -> navController.navigate(R.id.action_bagFragment_to_guestLandingFragment)
                BagEvent.CloseScreen -> navController.popBackStack()
            }
        }
        viewModel.uiEvents.observe(lifecycleOwner, observer)
        onDispose { viewModel.uiEvents.removeObserver(observer) }
    }
    val callbacks = viewModel.callbacks
    val drawerListeners = remember(viewModel) {
        BagDrawerClickListeners(
            onAddOrderButtonClick = viewModel::onNavigationFabClickAction,
            onShowCurrentPoolOrderButtonClick = viewModel::onOrderDeliveredAt,
            onShowNextPoolOrderButtonClick = viewModel::onOrderSwiped,
            onVehicleSelected = viewModel::setVehicleType,
            onDeleteButtonClick = viewModel::onDialogAction,
            onEditButtonClick = viewModel::onStop,
            onEditModeDoneButtonClick = viewModel::setUnDeliveredOrders,
            onStartDeliveryButtonClicked = viewModel::onDestroy,
            onCompleteDeliveryButtonClicked = viewModel::onOrderSelected,
            onCompletePoolButtonClick = viewModel::onStart,
            onTryAgainButtonClicked = viewModel::onBagLoaded,
            onTutorialVideoPlay = viewModel::onBagRefresh,
            onDrawerStateChanged = viewModel::setFirstOrderHasAlcohol
        )
    }
    val dialogListeners = remember(viewModel) {
        BagDialogClickListeners(
            onUpdateVehicleDialogPositiveButtonClick = callbacks::onVehicleSelected,
            onUpdateVehicleDialogNegativeButtonClick = callbacks::onShowMap,
            onUpdateVehicleDialogDismiss = callbacks::onCloseBag,
            onDeleteOrderPositiveButtonClick = callbacks::onDialogConfirmed,
            onDeleteOrderNegativeButtonClick = callbacks::onNavigate,
            onDeleteOrderDismiss = callbacks::onBack,
            onEditModeDuringDeliveryPositiveButtonClick = callbacks::onSearch,
            onEditModeDuringDeliveryNegativeButtonClick = callbacks::onRefresh,
            onEditModeDuringDeliveryDismiss = callbacks::onCallCustomer,
            onDeliveryConfirmationPositiveButtonClick = callbacks::onOrderHashCopied,
            onDeliveryConfirmationNegativeButtonClick = callbacks::onDrawerClosed,
            onDeliveryConfirmationDismiss = callbacks::onDrawerOpened,
        )
    }

    Box(Modifier.fillMaxSize()) {
        MapContent(
            restaurantsLocation = uiState.mapUiState.restaurantsLocation,
            customersLocations = uiState.mapUiState.customersLocations,
            polylines = uiState.mapUiState.polylines,
            fetchLastUserLocation = { onLocation -> viewModel.fetchLastUserLocation { onLocation(it) } },
            getOrderSequenceNumberToDisplay = OrderSequenceNumberFunction(viewModel)
        )
        if (uiState.isShowOptimizerBanner) {
            Surface(Modifier.align(Alignment.TopCenter).fillMaxWidth().padding(12.dp), elevation = 4.dp) {
                Column(Modifier.padding(12.dp)) {
                    Text(stringResource(R.string.route_optimization_banner_text))
                    TextButton(onClick = OnOptimizerBannerOkClickFunction(viewModel), modifier = Modifier.align(Alignment.End)) {
                        Text(stringResource(R.string.route_optimization_banner_button))
                    }
                }
            }
        }
        Surface(Modifier.align(Alignment.BottomCenter).fillMaxWidth().heightIn(min = sheetPeekHeight), elevation = 8.dp) {
            BagDrawer(uiState, drawerListeners, viewModel)
        }
        if (uiState.isShowNavigationBtn) {
            FloatingActionButton(
                onClick = OnNavigationFabClickFunction(viewModel),
                modifier = Modifier.align(Alignment.BottomEnd).padding(bottom = sheetPeekHeight + 16.dp, end = 16.dp)
            ) { NavigationFabContent.navigationFabContent() }
        }
        BagDialog(uiState, dialogListeners)
    }
}

@Composable
private fun BagDrawer(uiState: BagUiState, listeners: BagDrawerClickListeners, viewModel: BagViewModel) {
    LaunchedEffect(uiState.bagDrawerUiState.isInteractive) {
        listeners.onDrawerStateChanged(uiState.bagDrawerUiState.isInteractive)
    }
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        when (val state = uiState.bagDrawerUiState) {
            PoolState.Hidden -> Unit
            PoolState.Idle -> {
                Text(stringResource(R.string.general_error))
                Button(onClick = listeners.onTryAgainButtonClicked) { Text(stringResource(R.string.profile_try_again_button)) }
            }
            is PoolState.TutorialShown -> {
                Text(stringResource(R.string.order_list_empty_title))
                Text(stringResource(R.string.order_list_empty_desc))
                Button(onClick = listeners.onAddOrderButtonClick) { Text(stringResource(R.string.add_order_header)) }
            }
            is PoolState.EditMode -> EditList(state.currentPoolOrders, listeners)
            is PoolState.DeliveryNotStarted -> PoolContent(state.pools, uiState.vehicleType, listeners, viewModel, inDelivery = false) {
                Button(onClick = listeners.onStartDeliveryButtonClicked, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.start_delivery_process))
                }
            }
            is PoolState.InDelivery -> PoolContent(state.pools, uiState.vehicleType, listeners, viewModel, inDelivery = true) {}
            is PoolState.Delivered -> PoolContent(state.pools, uiState.vehicleType, listeners, viewModel, inDelivery = false) {
                Button(onClick = listeners.onCompletePoolButtonClick, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.complete_pool_dialog_positive_button))
                }
            }
        }
    }
}

@Composable
private fun PoolContent(
    pools: Pools,
    vehicleType: VehicleType,
    listeners: BagDrawerClickListeners,
    viewModel: BagViewModel,
    inDelivery: Boolean,
    footer: @Composable () -> Unit
) {
    Text(stringResource(R.string.orders_list_select_vehicle_title))
    Row {
        VehicleType.values().forEach { type ->
            Row(Modifier.clickable { listeners.onVehicleSelected(type) }, verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = type == vehicleType, onClick = { listeners.onVehicleSelected(type) })
                Text(stringResource(type.stringResId))
            }
        }
    }
    if (!pools.areAllOrderDelivered()) {
        Text(
            stringResource(R.string.order_list_menu_edit_button),
            Modifier.clickable(onClick = listeners.onEditButtonClick).padding(vertical = 12.dp)
        )
    }
    var undeliveredIndex = 0
    pools.currentPool.forEachIndexed { index, order ->
        val label = if (order.isDelivered) "✓" else viewModel.getOrderSequenceNumberToDisplay(undeliveredIndex++)
        OrderRow(label, order, onClick = { listeners.onShowCurrentPoolOrderButtonClick(index) }) {
            if (inDelivery && !order.isDelivered) {
                TextButton(onClick = { listeners.onCompleteDeliveryButtonClicked(order) }) {
                    Text(stringResource(R.string.complete_delivery_prompt_action1))
                }
            }
            if (!order.isDelivered) {
                TextButton(onClick = { listeners.onDeleteButtonClick(order.toCybeToData()) }) {
                    Text(stringResource(R.string.unclaim_order_button_label))
                }
            }
        }
    }
    if (pools.hasNextPool()) {
        Text(stringResource(R.string.next_pool_info_message), Modifier.padding(vertical = 8.dp))
        pools.nextPool.forEachIndexed { index, order ->
            OrderRow("${index + 1}", order, onClick = { listeners.onShowNextPoolOrderButtonClick(index) }) {}
        }
    }
    footer()
}

/** Edit mode: tapping an order moves it one place up; Done hands the new order to the view model. */
@Composable
private fun EditList(orders: List<Order>, listeners: BagDrawerClickListeners) {
    val list = remember(orders) { mutableStateOf(orders) }
    list.value.forEachIndexed { index, order ->
        OrderRow("${index + 1}", order, onClick = {
            if (index > 0) list.value = list.value.toMutableList().apply { add(index - 1, removeAt(index)) }
        }) {}
    }
    Button(onClick = { listeners.onEditModeDoneButtonClick(list.value) }, modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.order_list_menu_done_button))
    }
}

@Composable
private fun OrderRow(label: String, order: Order, onClick: () -> Unit, actions: @Composable () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label)
        Text(order.fullAddress().orEmpty(), Modifier.weight(1f))
        actions()
    }
}

@Composable
private fun BagDialog(uiState: BagUiState, listeners: BagDialogClickListeners) {
    when (val dialog = uiState.showDialogUiState) {
        is BagDialogState.VehicleChangeDialog -> ConfirmDialog(
            stringResource(R.string.orders_list_select_vehicle_title), stringResource(dialog.vehicleType.stringResId),
            stringResource(R.string.yes), stringResource(R.string.cancel),
            { listeners.onUpdateVehicleDialogPositiveButtonClick(dialog.vehicleType) },
            listeners.onUpdateVehicleDialogNegativeButtonClick, listeners.onUpdateVehicleDialogDismiss
        )
        is BagDialogState.DeleteOrderDialog -> ConfirmDialog(
            stringResource(R.string.unclaim_order_dialog_title, dialog.cybeToData.customerName.orEmpty()), null,
            stringResource(R.string.yes), stringResource(R.string.cancel),
            { listeners.onDeleteOrderPositiveButtonClick(dialog.cybeToData) },
            listeners.onDeleteOrderNegativeButtonClick, listeners.onDeleteOrderDismiss
        )
        is BagDialogState.DeleteOrderInDeliveryDialog -> ConfirmDialog(
            stringResource(R.string.drop_order_in_delivery_dialog_title), stringResource(R.string.drop_order_in_delivery_dialog_message),
            stringResource(R.string.yes), stringResource(R.string.cancel),
            { listeners.onDeleteOrderPositiveButtonClick(dialog.cybeToData) },
            listeners.onDeleteOrderNegativeButtonClick, listeners.onDeleteOrderDismiss
        )
        BagDialogState.NoDialog -> ConfirmDialog(
            stringResource(R.string.add_order_delivery_in_progress_dialog_title), null,
            stringResource(R.string.order_list_menu_edit_button), stringResource(R.string.cancel),
            listeners.onEditModeDuringDeliveryPositiveButtonClick,
            listeners.onEditModeDuringDeliveryNegativeButtonClick, listeners.onEditModeDuringDeliveryDismiss
        )
        is BagDialogState.CompleteDeliveryDialog -> ConfirmDialog(
            stringResource(R.string.complete_delivery_prompt_title, dialog.customerAddress), null,
            stringResource(R.string.complete_delivery_prompt_action1), stringResource(R.string.complete_delivery_prompt_action2),
            { listeners.onDeliveryConfirmationPositiveButtonClick(dialog.orderHash) },
            listeners.onDeliveryConfirmationNegativeButtonClick, listeners.onDeliveryConfirmationDismiss
        )
        is BagDialogState.PlayStoreReviewDialog -> {
            val activity = LocalContext.current.findActivity()
            LaunchedEffect(dialog) { activity?.let(dialog.reviewManager::launchReview) }
        }
        BagDialogState.HiddenDialog -> Unit
    }
}

@Composable
private fun ConfirmDialog(
    title: String,
    text: String?,
    positive: String,
    negative: String,
    onPositive: () -> Unit,
    onNegative: () -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = text?.let { { Text(it) } },
        confirmButton = { TextButton(onClick = onPositive) { Text(positive) } },
        dismissButton = { TextButton(onClick = onNegative) { Text(negative) } }
    )
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

private fun Order.toCybeToData() = CybeToData(
    orderId = reference,
    orderHash = orderHash,
    customerName = customerName(),
    restaurantId = restaurantId,
    screen = AnalyticsScreen.ORDER_LIST
)
