package ui.revealswipe

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size

/**
 * Stores the maximum size of the incoming constraints in the given state.
 */
class BoxWithConstraintsContent(private val constraintsState: MutableState<Size>) : (BoxWithConstraintsScope, Composer, Int) -> Unit
{
    override fun invoke(
        m: BoxWithConstraintsScope,
        h: Composer,
        intValue: Int
    ) {
        // When the low bits of intValue are clear, changed(m) fills them with 4 or 2.
        val changed = if ((intValue and 0xE) == 0) intValue or (if (h.changed(m)) 4 else 2) else intValue
        // When the masked value equals 0x12 and the composer is skipping, the group is skipped. The stored size
        // then keeps its previous value.
        if ((changed and 0x5b) == 0x12 && h.skipping) {
            h.skipToGroupEnd()
        } else {
            // Width comes first, then height, both converted to Float.
            val constraints = Size(m.constraints.maxWidth.toFloat(), m.constraints.maxHeight.toFloat())
            constraintsState.value = constraints
        }
    }
}
