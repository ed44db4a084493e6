/*
 * Renders one order's row in the bag drawer, with details on the left, the delivered or expected
 * time and an action button on the right, and an alcohol warning underneath. The drawer state
 * controls three things: whether the order status is shown, whether a complete-delivery button
 * replaces the customer name, and whether the action button gets a reorder handle bound to the
 * state's list state.
 */
package app.map

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import bag.BagDrawerAction
import com.telvinor.delivered4all.R
import com.telvinor.delivered4all.model.order.domain.Order
import reorder.reorderHandle

@Composable
fun OrderSummaryContent(
  order: Order,
  state: BagDrawerAction,
  index: Int) {
  // In DragToMove state the order item is disabled and the action button gets a reorder handle.
  val isReordering = state is BagDrawerAction.DragToMove
  Column {
    Row(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
      // weight(1f) gives this column all the width the right-hand column leaves free.
      Column(modifier = Modifier.weight(1f)) {
        OrderDetails(order = order, showOrderStatus = !isReordering)
        if (state is BagDrawerAction.CompleteDelivery) {
          // Only the CompleteDelivery state swaps the customer name for a button built from this
          // state and order.
          CompleteDeliverButton(OrderClickLambda(state, order))
        } else {
          // A null customer name is shown as empty text.
          CustomerName(Modifier.padding(top = 12.dp), order.customerName().orEmpty())
        }
      }
      Column(
        modifier = Modifier
          .fillMaxHeight()
          .wrapContentWidth(Alignment.End)
          .padding(start = 4.dp),
        horizontalAlignment = Alignment.End
      ) {
        // The delivered time wins over the expected time. A delivered order that has no delivered
        // time but does have an expected time falls through to the expected message. If neither
        // applies, no time text is shown.
        if (order.isDelivered && order.hasDeliveredAtTime()) {
          val fT = order.deliveredAtTimeFormatted()!!
          BoldMatchText(R.string.order_delivered_at_message, fT)
        } else if (order.hasExpectedDeliveryTime()) {
          val eT = order.expectedDeliveryTimeFormatted()!!
          BoldMatchText(R.string.order_expected_by_message, eT)
        }
        // The spacer keeps a fixed 16dp gap above the action button, whether or not any time text
        // is shown.
        Spacer(modifier = Modifier.height(16.dp))
        val actionModifier = if (isReordering) {
          // The cast holds because isReordering is true only for DragToMove.
          Modifier.reorderHandle((state as BagDrawerAction.DragToMove).listState)
        } else {
          Modifier
        }
        // State and index are passed through so the button can act on this row's position in the
        // list.
        OrderActionButton(actionModifier, state, index, order)
      }
    }
    if (order.hasAlcohol) {
      AlcoholWarning()
    }
  }
}
