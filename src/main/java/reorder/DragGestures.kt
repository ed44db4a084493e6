/*
 * Waits for a pressed pointer to travel beyond the touch slop. It returns the change that crossed
 * the slop, or null when the gesture is lifted or the change is consumed elsewhere. Movement
 * accumulates into a single offset. When the tracked pointer lifts, tracking moves to another
 * pointer that is still pressed.
 */
package reorder

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.util.fastFirstOrNull

/**
 * Mouse pointers use a much smaller slop: the platform touch slop multiplied by this factor.
 */
private const val touchSlopFactor = 0.125f / 18

suspend fun AwaitPointerEventScope.awaitPointerSlopOrCancellation(
    pointerId: PointerId,
    pointerType: PointerType,
    onPointerSlopReached: (PointerInputChange, Offset) -> Unit,
): PointerInputChange? {
    if (currentEvent.isPointerUp(pointerId)) {
        return null // The pointer has already been lifted, so the gesture is canceled
    }
    var offset = Offset.Zero
    val touchSlop = with(viewConfiguration) {
        if (pointerType == PointerType.Mouse) {
            (touchSlop * touchSlopFactor)
        } else {
            touchSlop
        }
    }
    var pointer: PointerId = pointerId
    while (true) {
        val event = awaitPointerEvent()
        val dragEvent = event.changes.fastFirstOrNull { it.id == pointer } ?: return null
        if (dragEvent.isConsumed) {
            return null
        } else if (dragEvent.changedToUpIgnoreConsumed()) {
            // Continue tracking with another pointer that is still pressed
            val otherDown = event.changes.fastFirstOrNull { it.pressed } ?: return null
            pointer = otherDown.id
        } else {
            offset += dragEvent.positionChange()
            val distance = offset.getDistance()
            var pastSlop = false
            if (distance >= touchSlop) {
                // A unit vector scaled to the slop length; subtracting it passes on only the
                // overshoot, e.g. offset (0, 30) with a slop of 18 reports (0, 12).
                val touchSlopOffset = Offset(offset.x / distance, offset.y / distance) * touchSlop
                onPointerSlopReached(dragEvent, offset - touchSlopOffset)
                if (dragEvent.isConsumed) {
                    pastSlop = true
                } else {
                    // If the callback did not consume the change, the accumulated offset restarts
                    // from zero and the slop must be crossed again.
                    offset = Offset.Zero
                }
            }
            if (pastSlop) {
                return dragEvent
            } else {
                // Lets other handlers see this event in later passes; if one of them consumed the
                // change, this detector gives up and returns null.
                awaitPointerEvent(PointerEventPass.Final)
                if (dragEvent.isConsumed) {
                    return null
                }
            }
        }
    }
}

/**
 * True when the pointer is missing from the event or is no longer pressed.
 */
private fun PointerEvent.isPointerUp(pointerId: PointerId): Boolean = changes.fastFirstOrNull { it.id == pointerId }?.pressed != true
