package app.layout

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme.LocalColors

/**
 * The color defaults to the theme's progress indicator color and the track defaults to
 * transparent, so only the moving arc is drawn unless the caller passes its own trackColor.
 */
@Composable
fun CircularProgress(
    modifier: Modifier = Modifier,
    color: Color = LocalColors.current.progressIndicator(),
    trackColor: Color = Color.Transparent,
    size: ProgressSize = ProgressSize.NORMAL
) {
    // First value is the diameter and second the stroke width, for example SMALL gives a 24 dp
    // circle with a 2 dp stroke.
    val (sizeVal, thicknessVal) =
        when (size) {
            ProgressSize.SMALL -> {
                24.dp to 2.dp
            }
            ProgressSize.NORMAL -> {
                40.dp to 4.dp
            }
            ProgressSize.LARGE -> {
                78.dp to 8.dp
            }
        }

    CircularProgressIndicator(
        color = color,
        trackColor = trackColor,
        strokeWidth = thicknessVal,
        modifier = modifier.size(sizeVal).testTag("circular_progress_tag")
    )
}
