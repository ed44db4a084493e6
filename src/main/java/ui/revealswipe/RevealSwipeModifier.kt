/*
 * Builds a horizontal swipeable modifier inside a replaceable composer group, reading density and
 * layout direction from composition locals. The anchor at 0 always maps to Default, and swiping is
 * reversed in RTL layouts. A 0.5 fractional threshold decides which anchor is settled on between
 * any two anchors.
 */
package ui.revealswipe

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ResistanceConfig
import androidx.compose.material.SwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterialApi::class, InternalComposeApi::class)
class RevealSwipeModifier(private val directions: Set<SwipeDirection>, private val revealOffset: Float, private val swipeState: SwipeableState<RevealState>, private val startOffset: Float) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // This group must stay matched by the end call before returning.
        composer.startReplaceableGroup(-2048374708)
        val offset: Density = composer.consume(LocalDensity)
        // startOffset is taken as dp and becomes the resistance basis in pixels; for example, 8 dp
        // at density 2 gives 16 px.
        val endOffset: Float = with(offset) { startOffset.dp.toPx() }
        val isRtl = composer.consume(LocalLayoutDirection) == LayoutDirection.Rtl
        val anchored: MutableMap<Float, RevealState> = mutableMapOf(0.0f to RevealState.Default)
        // Only EndToStart adds a second anchor, at -revealOffset for FullyRevealedStart; without
        // it, Default is the only anchor.
        if (directions.contains(SwipeDirection.EndToStart)) {
            anchored[-revealOffset] = RevealState.FullyRevealedStart
        }
        val thresholds = FixedThresholdLambda
        // These two values are the resistance factors at the minimum and maximum bounds: 10 when
        // the matching direction is enabled, otherwise 20.
        val velocityThreshold =
            if (directions.contains(SwipeDirection.EndToStart)) 10.0f else 20.0f
        val positionalThreshold = if (directions.contains(SwipeDirection.StartToEnd)) 10.0f else 20.0f
        val f_2 = Modifier.swipeable(
            swipeState,
            anchored,
            Orientation.Horizontal,
            true,
            isRtl,
            null,
            thresholds,
            ResistanceConfig(endOffset, velocityThreshold, positionalThreshold),
        )
        composer.endReplaceableGroup()
        return f_2
    }
}
