/*
 * Holds one immutable snapshot of the bag screen, published through BagViewModel.uiState.
 * Continuations change single fields with copy inside uiStateFlow.update, so every other field
 * keeps its value.
 */
package bag

import com.telvinor.android.ui.widget.vehicleselector.VehicleType

data class BagUiState(
    val completePoolUiState: ViewResult = ViewResult.IdleResult,
    val mapUiState: MapUiState = MapUiState(),
    val bagDrawerUiState: PoolState = PoolState.Hidden,
    val isFirstOrderHasAlcohol: Boolean = false,
    val resetSwipeState: Boolean = false,
    val vehicleType: VehicleType = VehicleType.BIKE,
    val showDialogUiState: BagDialogState = BagDialogState.HiddenDialog,
    val isShowOptimizerBanner: Boolean = false,
    val isShowNavigationBtn: Boolean = false
)
