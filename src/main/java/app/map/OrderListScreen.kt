/*
 * Shows the order list in an edit mode where rows can be dragged into a new order, which is
 * reported when Done is tapped. OrderList keeps a remembered copy of the incoming orders. The
 * reorderable state's move callback rewrites that copy by removing an item and inserting it at the
 * target index. OrderItems reads the copy inside a LazyColumn keyed by each order's hash, so rows
 * follow their orders when the list is rebuilt. Done passes the edited list to the listener, while
 * Back passes the list the composable received.
 */
package app.map

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telvinor.delivered4all.model.order.domain.Order
import bag.BagDrawerClickListeners
import bag.BagDrawerAction
import app.commons.CybeToData
import app.layout.asComposable
import app.theme.AppTheme
import reorder.ItemPosition
import org.burnoutcrew.reorderable.rememberReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable
import com.telvinor.delivered4all.R

@Composable
internal fun OrderList(
    orders: List<Order>,
    clickListeners: BagDrawerClickListeners,
    interactive: Boolean
) {
    // Seeded from orders on the first composition only; because remember has no key, a later
    // orders argument leaves this state as it is.
    val newList = remember { mutableStateOf(orders) }

    val onMove: (ItemPosition, ItemPosition) -> Unit = remember(newList) {
        { from: ItemPosition, to: ItemPosition ->
            val list = newList.value.toMutableList()
            // Example: moving index 0 to index 2 in [A, B, C] removes A, giving [B, C], then
            // inserts it at 2, giving [B, C, A].
            val item = list.removeAt(from.index)
            list.add(to.index, item)
            // A new list is assigned instead of mutating the old one, so the state sees a change
            // and OrderItems recomposes.
            newList.value = list
        }
    }
    val state = rememberReorderableLazyListState(onMove = onMove)

    Box(
        Modifier
            .fillMaxSize()
    ) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                DoneButton {
                    clickListeners.onEditModeDoneButtonClick(newList.value)
                }
            }
            Divider(
                modifier = Modifier.padding(bottom = 8.dp),
                color = AppTheme.colors.divider,
                thickness = 1.dp
            )
            // The state object itself is passed, not its value, so OrderItems reads it and
            // recomposes after each move.
            OrderItems(
                orders = newList,
                onDeleteButtonClick = clickListeners.onDeleteButtonClick,
                uiState = BagDrawerAction.DragToMove(state),
                interactive = interactive
            )
        }
    }

    // Back reports the list in its original order.
    BackHandler(enabled = true) {
        clickListeners.onEditModeDoneButtonClick(orders)
    }
}

/**
 * Clickable is applied before padding, so the padded area around the text also responds to taps.
 */
@Composable
internal fun DoneButton(onClick: () -> Unit) {

    Text(
        text = stringResource(R.string.order_list_menu_done_button),
        modifier = Modifier
            .clickable { onClick() }
            .padding(top = 12.dp, bottom = 12.dp),
        color = AppTheme.colors.primary,
        style = AppTheme.typography.captionRegular
    )
}

@Composable
internal fun OrderItems(
    orders: MutableState<List<Order>>,
    onDeleteButtonClick: (CybeToData) -> Unit,
    uiState: BagDrawerAction.DragToMove,
    interactive: Boolean
) {
    // The reorderable modifier and the list state come from the same reorderable state, which ties
    // drag gestures to this list.
    LazyColumn(
            modifier = Modifier
                .padding(top = 12.dp)
                .reorderable(uiState.listState),
            state = uiState.listState.listState,
            verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        val value = orders.value
        // LazyColumn needs unique keys, so each order in one list needs a distinct orderHash.
        items(
            count = value.size,
            key = ItemMapper(OrderHashKeySelector, value),
            contentType = ItemTypeLambda(value),
            itemContent = OrderItemsLambda(value, uiState, onDeleteButtonClick, interactive, 0).asComposable()
        )
    }
}
