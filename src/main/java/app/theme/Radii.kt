package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object Radii {
    val none = RoundedCornerShape(0.dp)
    val small = RoundedCornerShape(4.dp)
    val medium = RoundedCornerShape(8.dp)

    // Computed without being kept.
    init {
        RoundedCornerShape(12.dp)
        RoundedCornerShape(16.dp)
    }

    /**
     * Unlike the other radii, full is a percentage of the size.
     */
    val full = RoundedCornerShape(percent = 50)
}
