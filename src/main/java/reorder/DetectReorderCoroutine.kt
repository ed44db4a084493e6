/*
 * Pointer-input handler that turns each gesture into a drag-start request for a reorder state. The
 * request is sent only once the pointer moves past the touch slop and the slop callback has
 * consumed that change.
 */
package reorder

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectReorder(state: ReorderState<*>) {
    forEachGesture {
        awaitPointerEventScope {
            // requireUnconsumed = false lets a press start a reorder even when another handler has
            // already consumed the down event.
            val down = awaitFirstDown(requireUnconsumed = false)
            var drag: PointerInputChange?
            var overSlop = Offset.Zero
            // Repeat until the slop is passed with a consumed change or the gesture is cancelled
            do {
                drag = awaitPointerSlopOrCancellation(down.id, down.type) { change, over ->
                    change.consume()
                    overSlop = over
                }
            } while (drag != null && !drag.isConsumed)
            if (drag != null) {
                // Sends the pointer id and the overshoot past the slop, using trySend so the
                // gesture loop never suspends.
                state.dragStartChannel.trySend(StartDrag(down.id, overSlop))
            }
        }
    }
}
