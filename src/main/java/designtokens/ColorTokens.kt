package designtokens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Design tokens that the tutorial panel reads.
 */
object ColorTokens {
    class Corner(val radius: Dp)
}

/** The corner of the tutorial video card; the gap above the card uses the same radius. */
val ColorTokens.videoCorner: ColorTokens.Corner
    get() = ColorTokens.Corner(8.dp)
