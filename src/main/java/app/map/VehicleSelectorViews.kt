/*
 * Renders the pool drawer body in Compose. Each of the three entry points picks a pool state, a
 * bottom padding and whether the edit button shows, then hands off to PoolSection. PoolSection
 * stacks an edit row, a divider, the vehicle selector and PoolLists, which puts the current and
 * next pools into one LazyColumn under sticky labels. Vehicle choice flows one way: a
 * VehicleTypeRadioButton click goes up through VehicleTypeSelector to
 * clickListeners.onVehicleSelected. The highlight then follows whatever vehicleType the caller
 * passes back in.
 */
package app.map

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bag.BagDrawerClickListeners
import bag.PoolState
import app.button.ButtonSize
import com.telvinor.android.ui.widget.vehicleselector.VehicleType
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.model.order.domain.Pools
import app.layout.PrimaryButton
import app.layout.asComposable
import app.theme.AppTheme

@Suppress("LongMethod")
@Composable
fun PoolsLoadedContent(
    uiState: PoolState.Delivered,
    vehicleType: VehicleType,
    clickListeners: BagDrawerClickListeners,
) {
    // Passing isDeliveryStarted = false hides the edit button, leaving the spacer. isExpanded is
    // not passed, so it falls back to false and rows render collapsed.
    PoolSection(
        pools = uiState.pools,
        vehicleType = vehicleType,
        clickListeners = clickListeners,
        isDeliveryStarted = false,
        modifier = Modifier.padding(bottom = 144.dp)
    )
}

/**
 * isDeliveryStarted keeps its default of true here, so the edit button shows above the list.
 */
@Composable
fun PoolsListContent(
    uiState: PoolState.DeliveryNotStarted,
    vehicleType: VehicleType,
    clickListeners: BagDrawerClickListeners,
    isExpanded: Boolean,
) {
    // fillMaxSize gives the section the whole drawer area, and the 48dp bottom padding reserves
    // space below the list inside it.
    Box(modifier = Modifier.fillMaxSize()) {
        PoolSection(
            pools = uiState.pools,
            vehicleType = vehicleType,
            isExpanded = isExpanded,
            clickListeners = clickListeners,
            modifier = Modifier.padding(bottom = 48.dp)
        )
    }
}

@Composable
fun EmptyPoolsContent(
    uiState: PoolState.InDelivery,
    vehicleType: VehicleType,
    clickListeners: BagDrawerClickListeners,
    isExpanded: Boolean,
) {
    // No modifier is passed, so the section gets no extra padding, unlike the other two entry
    // points.
    PoolSection(
        pools = uiState.pools,
        vehicleType = vehicleType,
        isExpanded = isExpanded,
        clickListeners = clickListeners,
    )
}

@Composable
fun EditButton(
    onClick: () -> Unit,
) {
    // Padding is applied after clickable, so the vertical padding stays outside the click target.
    Text(
        text = stringResource(id = R.string.order_list_menu_edit_button),
        modifier = Modifier
            .clickable { onClick() }
            .padding(top = 12.dp, bottom = 12.dp),
        style = AppTheme.typography.labelLarge,
        color = AppTheme.colors.textAccent
    )
}

@Suppress("LongParameterList")
@Composable
fun PoolSection(
    modifier: Modifier = Modifier,
    pools: Pools,
    vehicleType: VehicleType,
    isDeliveryStarted: Boolean = true,
    clickListeners: BagDrawerClickListeners,
    isExpanded: Boolean = false,
) {
    // Children are laid out top to bottom in call order: edit row, divider, selector, then the
    // scrolling lists.
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The row is end-aligned, so the edit button sits at the right edge.
            if (isDeliveryStarted) {
                EditButton(onClick = clickListeners.onEditButtonClick)
            } else {
                // Keeps the row height when the edit button is hidden
                Spacer(modifier = Modifier.height(24.dp))
            }
        }

        Divider(
            color = AppTheme.colors.borders,
            thickness = 1.dp,
            modifier = Modifier.padding(bottom = 8.dp),
        )

        VehicleTypeSelector(
            vehicleType = vehicleType,
            onVehicleSelected = { vehicle -> clickListeners.onVehicleSelected(vehicle) },
        )
        // PoolLists is a LazyColumn in a Column, so it should get bounded height from the caller's
        // modifier or parent. The 48dp and 144dp paddings above shrink that height.
        PoolLists(
            pools = pools,
            clickListeners = clickListeners,
            isExpanded = isExpanded
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Suppress("LongMethod")
@Composable
fun PoolLists(pools: Pools, clickListeners: BagDrawerClickListeners, isExpanded: Boolean) {
    // Each pool must expose size and isNotEmpty, because the item count and the header conditions
    // below read them directly.
    val currentPool = pools.currentPool
    val nextPool = pools.nextPool
    // Both pools share one LazyColumn, so each orderHash must be unique across the current and
    // next pools. Compose rejects duplicate keys within a single lazy list.
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        content = {
            if (nextPool.isNotEmpty()) {
                // The label is shown only when a next pool exists, so a lone current pool renders
                // without any heading. stickyHeader pins it while its section scrolls.
                stickyHeader {
                    LabelText(stringResource(R.string.current_bag), Modifier)
                }
            }
            // The first order, when in delivery, can be completed; each row opens its order.
            items(
                count = currentPool.size,
                key = ItemMapper(OrderHashKeySelector, currentPool),
                contentType = ItemTypeLambda(currentPool),
                itemContent = OrderItemContent(currentPool, clickListeners, isExpanded, 0).asComposable()
            )

            if (nextPool.isNotEmpty()) {
                // This header is added only when the next pool has items, and its items call below
                // then runs with count zero. An empty next pool adds nothing to the list.
                stickyHeader {
                    LabelText(stringResource(R.string.next_bag), Modifier)
                }
            }
            items(
                count = nextPool.size,
                key = IndexedItemMapper(OrderHashKeySelector, nextPool),
                contentType = ItemKeyLambda(nextPool),
                itemContent = OrderItemSimpleContent(nextPool, clickListeners, isExpanded, 0).asComposable()
            )
        },
        modifier = Modifier.padding(top = 12.dp),
    )
}

@Composable
fun LabelText(text: String, modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both dividers take weight 1f, so they split the width left after the text equally. This
        // keeps the label centred, with 16dp of gap on each side.
        Divider(
            color = AppTheme.colors.borders,
            thickness = 1.dp,
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp)
        )
        Text(
            text = text,
            style = AppTheme.typography.captionStrong,
            color = AppTheme.colors.textSecondary,
        )
        Divider(
            color = AppTheme.colors.borders,
            thickness = 1.dp,
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp)
        )
    }
}

@Composable
fun StartDeliveryButton(
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The click is wrapped in a fresh lambda rather than passed through, and ButtonSize.MEDIUM
    // fixes the button's size preset.
    PrimaryButton(
        buttonSize = ButtonSize.MEDIUM,
        label = stringResource(id = R.string.start_delivery_process),
        onClick = { onClick() },
        modifier = modifier,
        textStyle = painterResource(id = R.drawable.ic_play)
    )
}

@Suppress("LongMethod")
@Composable
fun VehicleTypeSelector(vehicleType: VehicleType, onVehicleSelected: (VehicleType) -> Unit) {
    // values() returns the enum constants in declaration order, which is the left-to-right order
    // of the buttons.
    val vehicles = VehicleType.values().asIterable()
    // The state is keyed on vehicleType, so it resets whenever the caller passes a new type.
    // Nothing here writes to it, so a click changes the highlight only after the caller recomposes
    // with the chosen type.
    val typeState = remember(vehicleType) { mutableStateOf(vehicleType) }

    // The fixed 75dp height, clipped to 6dp corners, holds the title column and the button row.
    // Anything taller than that height is cut off.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(75.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(AppTheme.colors.background()),
        contentAlignment = Alignment.Center,
    ) {
        Row {
            Column {
                Text(
                    text = stringResource(id = R.string.orders_list_select_vehicle_title),
                    style = AppTheme.typography.titleMedium,
                    color = AppTheme.colors.textSecondary,
                    modifier = Modifier.padding(end = 16.dp)
                )

                // The subtitle names the vehicleType parameter directly, not typeState, though the
                // two match after every recomposition.
                Text(
                    text = stringResource(id = vehicleType.stringResId),
                    style = AppTheme.typography.bodyMedium,
                    color = AppTheme.colors.textSecondary,
                )
            }

            // A 12dp spacer follows every button, including the last, so the row ends with
            // trailing space.
            vehicles.forEach { type ->
                VehicleTypeRadioButton(
                    type,
                    typeState.value,
                    onChecked = {
                        onVehicleSelected.invoke(it)
                    }
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
        }
    }
}

@Composable
fun VehicleTypeRadioButton(
    vehicleType: VehicleType,
    selected: VehicleType,
    onChecked: (VehicleType) -> Unit,
) {
    // Exactly one button is highlighted when the selected value is one of the enum constants
    // passed in.
    val isSelected = selected == vehicleType

    Button(
        onClick = {
            onChecked(vehicleType)
        },
        modifier = Modifier.size(width = 52.dp, height = 40.dp),
        shape = RoundedCornerShape(48),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (isSelected) {
                AppTheme.colors.textAccent
            } else {
                AppTheme.colors.background()
            },
        ),
        contentPadding = PaddingValues(0.dp),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
        ),
        border = if (isSelected) {
            null
        } else {
            BorderStroke(1.dp, AppTheme.colors.borders)
        }
    ) {
        // Both branches draw the same vehicle icon and differ only in tint: white on the accent
        // fill, secondary text colour otherwise.
        if (isSelected) {
            val icon = painterResource(id = vehicleType.drawableResId)
            Icon(
                painter = icon,
                contentDescription = null,
                tint = Color.White,
            )
        } else {
            Icon(
                painter = painterResource(id = vehicleType.drawableResId),
                contentDescription = null,
                tint = AppTheme.colors.textSecondary,
            )
        }
    }
}
