/*
 * Renders the bag screen from BagViewModel and sends the user's actions back to it. bagScreen
 * collects the view model's UiState flow and observes its BagEvent LiveData for navigation. It
 * also builds two remembered listener holders that bind each control to a view model or callbacks
 * method. BagDrawer picks the sheet's content from the pool state, and BagDialog picks a dialog
 * from the dialog state and shows it through the shared ConfirmDialog. findActivity unwraps the
 * context for the review flow, and the drawer's expanded state is reported back to the view model
 * whenever it changes.
 */
package bag

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import app.button.ButtonSize
import app.layout.PrimaryButton
import app.map.EmptyPoolsContent
import app.map.GeneralError
import app.map.MapContent
import app.map.OrderList
import app.map.PoolsListContent
import app.map.PoolsLoadedContent
import app.map.RouteOptimizationBanner
import app.map.StartDeliveryButton
import app.map.TutorialPanel
import app.theme.AppTheme
import com.telvinor.delivered4all.R

/** Height of the order drawer over the bottom of the map; the map keeps its content above it. */
val sheetPeekHeight = 280.dp

/**
 * The bag: the map with the pool's markers and route, the order drawer for the pool state, the
 * optimizer banner, the navigation button and the bag's dialogs, each control wired to the view
 * model through [BagDrawerClickListeners] and [BagDialogClickListeners].
 */
@Composable
fun bagScreen(viewModel: BagViewModel) {
    // The by delegate reads the State's current value, and each new emission of the flow
    // recomposes whatever reads it.
    val uiState by viewModel.uiState.collectAsState()
    val view = LocalView.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the view model and lifecycle owner: if either changes, onDispose removes the old
    // observer before a new one is added, so each event is handled once. LiveData passes events on
    // only while the owner is at least started.
    DisposableEffect(viewModel, lifecycleOwner) {
        val observer = Observer<BagEvent> { event ->
            val navController = view.findNavController()
            when (event) {
                is BagEvent.ToOrderPagerScreen ->
                    navController.navigate(ActionBagFragmentToOrderPagerFragment(event.showOrderScreenEvent))
                // Leaves the bag through a fixed navigation action id, while CloseScreen only pops
                // the back stack.
                BagEvent.LastOrderDelivered -> navController.navigate(R.id.action_bagFragment_to_guestLandingFragment)
                BagEvent.CloseScreen -> navController.popBackStack()
            }
        }
        viewModel.uiEvents.observe(lifecycleOwner, observer)
        onDispose { viewModel.uiEvents.removeObserver(observer) }
    }
    // The bound references below capture this callbacks object when the holder is first
    // remembered; a different object returned by a later composition would not reach the dialogs
    // until the view model itself changes.
    val callbacks = viewModel.callbacks
    // Remembered per view model, so the drawer gets the same holder and method references on every
    // recomposition; each field calls the view model method written beside it.
    val drawerListeners = remember(viewModel) {
        BagDrawerClickListeners(
            onAddOrderButtonClick = viewModel::onNavigationFabClickAction,
            onShowCurrentPoolOrderButtonClick = viewModel::onOrderDeliveredAt,
            onShowNextPoolOrderButtonClick = viewModel::onOrderSwiped,
            onVehicleSelected = viewModel::setVehicleType,
            onDeleteButtonClick = viewModel::onDialogAction,
            onEditButtonClick = viewModel::onEditClick,
            onEditModeDoneButtonClick = viewModel::setUnDeliveredOrders,
            onStartDeliveryButtonClicked = viewModel::onStartDeliveryClick,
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

    // Kept across recompositions; the sheet starts collapsed at sheetPeekHeight.
    val scaffoldState = rememberBottomSheetScaffoldState()
    val isExpanded = scaffoldState.bottomSheetState.isExpanded
    // Runs on first composition and again each time isExpanded flips, so the view model hears
    // false at the start and then each change: expanding the sheet sends true once.
    LaunchedEffect(isExpanded) { drawerListeners.onDrawerStateChanged(isExpanded) }

    Box(Modifier.fillMaxSize()) {
        // The floating button exists only while isShowNavigationBtn is true; passing null leaves
        // the scaffold without one.
        BottomSheetScaffold(
            sheetContent = { BagDrawer(uiState, drawerListeners, isExpanded) },
            scaffoldState = scaffoldState,
            floatingActionButton = if (uiState.isShowNavigationBtn) {
                { FloatingActionButton(onClick = OnNavigationFabClickFunction(viewModel)) { NavigationFabContent.navigationFabContent() } }
            } else null,
            sheetPeekHeight = sheetPeekHeight
        ) {
            // fetchLastUserLocation forwards whatever location the view model finds to the map's
            // own callback.
            MapContent(
                restaurantsLocation = uiState.mapUiState.restaurantsLocation,
                customersLocations = uiState.mapUiState.customersLocations,
                polylines = uiState.mapUiState.polylines,
                fetchLastUserLocation = { onLocation -> viewModel.fetchLastUserLocation { onLocation(it) } },
                getOrderSequenceNumberToDisplay = OrderSequenceNumberFunction(viewModel)
            )
        }
        if (uiState.isShowOptimizerBanner) {
            // The banner gets the peek height as its elevation value, the plain number 280 taken
            // out of the dp.
            RouteOptimizationBanner(elevation = sheetPeekHeight.value, onClick = OnOptimizerBannerOkClickFunction(viewModel))
        }
        // Shared by both bottom buttons; align needs the surrounding Box scope and pins them at
        // bottom centre, full width, padded 16 dp.
        val bottom = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(16.dp)
        // Only a pool not yet started or already delivered gets a bottom button here; every other
        // state adds nothing.
        when (uiState.bagDrawerUiState) {
            is PoolState.DeliveryNotStarted -> StartDeliveryButton(bottom, drawerListeners.onStartDeliveryButtonClicked)
            // The pool's completion, with the reason the server gave when it refused it.
            is PoolState.Delivered -> Column(bottom) {
                (uiState.completePoolUiState as? ViewResult.Error)?.msg?.let { Text(it, color = AppTheme.colors.error()) }
                PrimaryButton(
                    onClick = drawerListeners.onCompletePoolButtonClick,
                    buttonSize = ButtonSize.MEDIUM,
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.complete_pool_dialog_positive_button)
                )
            }
            else -> Unit
        }
        // Composed after the map and buttons; what it shows depends only on showDialogUiState.
        BagDialog(uiState, dialogListeners)
    }
}

/** The drawer over the map: the first commit's content for each pool state. */
@Composable
private fun BagDrawer(uiState: BagUiState, listeners: BagDrawerClickListeners, isExpanded: Boolean) {
    // The minimum height keeps the drawer as tall as its peek even when the state draws nothing,
    // as Hidden does.
    Box(Modifier.fillMaxWidth().heightIn(min = sheetPeekHeight).padding(horizontal = 16.dp)) {
        when (val state = uiState.bagDrawerUiState) {
            PoolState.Hidden -> Unit
            PoolState.Idle -> GeneralError(listeners.onTryAgainButtonClicked)
            is PoolState.TutorialShown -> TutorialPanel(state.tutorialUrl, listeners.onAddOrderButtonClick, listeners.onTutorialVideoPlay)
            is PoolState.EditMode -> OrderList(state.currentPoolOrders, listeners, state.isInteractive)
            is PoolState.DeliveryNotStarted -> PoolsListContent(state, uiState.vehicleType, listeners, isExpanded)
            is PoolState.InDelivery -> EmptyPoolsContent(state, uiState.vehicleType, listeners, isExpanded)
            is PoolState.Delivered -> PoolsLoadedContent(state, uiState.vehicleType, listeners)
        }
    }
}

/**
 * Chooses one dialog from showDialogUiState. The positive actions wrap their listener in a lambda
 * so that it receives the dialog's own vehicle type, order data or order hash.
 */
@Composable
private fun BagDialog(uiState: BagUiState, listeners: BagDialogClickListeners) {
    // Both delete dialogs share the same three listeners and differ only in their texts; a missing
    // customer name becomes an empty string in the title.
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
            // Null when no Activity is found, and then the review is not launched.
            val activity = LocalContext.current.findActivity()
            // Keyed on the dialog state, so the review launches once per shown state rather than
            // on each recomposition, and launches again only for a state not equal to the last.
            LaunchedEffect(dialog) { activity?.let(dialog.reviewManager::launchReview) }
        }
        BagDialogState.HiddenDialog -> Unit
    }
}

/**
 * Shared two-button dialog: a tap outside or a back press calls onDismiss, which is separate from
 * onNegative.
 */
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
    // A null text gives a null slot, so the dialog has no body rather than an empty one.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = text?.let { { Text(it) } },
        confirmButton = { TextButton(onClick = onPositive) { Text(positive) } },
        dismissButton = { TextButton(onClick = onNegative) { Text(negative) } }
    )
}

/**
 * Unwraps ContextWrappers until it reaches an Activity; for example, a theme wrapper around an
 * Activity yields that Activity. A chain ending in any other context, such as the application's,
 * gives null, and tailrec keeps deep chains off the stack.
 */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
