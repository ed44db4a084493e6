/*
 * Maps the swipe state's current pixel offset to a horizontal IntOffset with y fixed at 0,
 * rounding to the nearest integer, so 12.5 becomes 13.
 */
package ui.revealswipe

import kotlin.math.roundToInt
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

@OptIn(ExperimentalMaterialApi::class)
class OffsetLambda(private val offsetState: SwipeableState<RevealState>) : (Density) -> IntOffset
{
    override fun invoke(it: Density): IntOffset {
        val offset = offsetState.offset.value.roundToInt()
        return IntOffset(offset, 0)
    }
}
