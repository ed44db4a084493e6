// Stand-in for the reorderable library (org.burnoutcrew.composereorderable:reorderable; its Android
// artifact is not served): the members the app calls, written from their callers, over the state in
// reorder/ReorderState.kt. Items are moved for real, by drags that start on a reorder handle.
package org.burnoutcrew.reorderable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex
import reorder.ItemPosition
import reorder.ListState
import reorder.ReorderState

/** A LazyColumn's reorder state; [onMove] moves the item at the first position to the second. */
@Composable
fun rememberReorderableLazyListState(onMove: (ItemPosition, ItemPosition) -> Unit): ListState {
    val listState = rememberLazyListState()
    val move by rememberUpdatedState(onMove)
    return remember(listState) { ListState(listState) { from, to -> move(from, to) } }
}

/**
 * Drags the list's items: each drag a handle starts moves the item under its pointer until that
 * pointer is lifted.
 */
fun Modifier.reorderable(state: ListState) = pointerInput(state) {
    for (start in state.dragStartChannel) {
        var dragging = awaitPointerEventScope {
            val change = currentEvent.changes.firstOrNull { it.id == start.id && it.pressed }
            change != null && state.startDrag(change.position.y)
        }
        while (dragging) {
            val delta = awaitPointerEventScope {
                val change = awaitPointerEvent().changes.firstOrNull { it.id == start.id }
                change?.takeIf { it.pressed }?.let { it.positionChange().also { _ -> it.consume() } }
            }
            if (delta == null) dragging = false
            else if (delta != Offset.Zero) state.moveItem(state.getDraggedItem()!!, delta)
        }
        state.endDrag()
    }
}

/** One item of a reorderable list; while it is dragged it is drawn over the others, at the drag's offset. */
@Composable
fun ReorderableItem(state: ReorderState<*>, key: Any?, index: Int, content: @Composable () -> Unit) {
    val dragged = state.getDraggedItem()?.let { if (key != null) it.key == key else it.index == index } == true
    Box(
        Modifier
            .zIndex(if (dragged) 1f else 0f)
            .graphicsLayer { translationY = if (dragged) state.dragOffset.y else 0f }
    ) { content() }
}
