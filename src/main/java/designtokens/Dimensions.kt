/*
 * Groups spacing sizes in Dp with defaults, so Dimensions() gives the standard set that
 * ThemeContainer provides.
 */
package designtokens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Dimensions(
    val xxxl: Dp = 32.dp,
    val xxl: Dp = 24.dp,
    val xl: Dp = 22.dp,
    val large: Dp = 16.dp,
    val medium: Dp = 12.dp,
    val small: Dp = 8.dp,
    val extra_small: Dp = 4.dp,
    val extra_extra_small: Dp = 2.dp,
    val normal_height: Dp = 48.dp
)
